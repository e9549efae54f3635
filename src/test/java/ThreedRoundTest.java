/*
 * Tests ThreedRound.threedRoundImage. With zero angles the very same image object comes back. turn
 * rotates an all-black 40×20 picture and counts non-zero pixels per column and per row, showing
 * how far the picture was narrowed or shortened. One test drives the 3droundkakudo parameter
 * through the applet.
 */
import static org.junit.Assert.*;

import java.awt.Image;
import java.awt.image.BufferedImage;
import org.junit.Test;

//仕上がったイメージの３次元の回転
public class ThreedRoundTest {
     //全体が黒の40×20のイメージを回して、不透明な画素の列ごと・行ごとの数を返す
     static int[][] turn(double roundx,double roundy) throws Exception {
          BufferedImage image = new BufferedImage(40,20,BufferedImage.TYPE_INT_RGB);
          int[] pixels = Pictures.pixels(new ThreedRound(Pictures.COMPONENT).threedRoundImage(image,roundx,roundy));
          int[][] counts = {new int[40],new int[20]};
          for (int i=0; i<pixels.length; i++) {
               // Opaque black grabs as 0xFF000000, which is non-zero, so only fully transparent
               // black (0) is left uncounted.
               if (pixels[i] != 0) {
                    counts[0][i%40]++;
                    counts[1][i/40]++;
               }
          }
          return counts;
     }

     @Test
     public void wAngleNarrowsThePictureWithOneSideTaller() throws Exception {
          AppletDrawing drawing = new AppletDrawing(AppletDrawing.FONT,AppletDrawing.SANS40,
               "message","HIH",AppletDrawing.BG,"ffff00,808080/1/1,0/0",AppletDrawing.ROUND,"40/0");
          int[] yellow = drawing.box(0xFFFF00);
          // Turning by 40/0 pulls the yellow area more than 20 pixels in from both sides, leaving
          // the applet background at the edges. Its right column must also be more than 10 pixels
          // taller than its left.
          assertTrue(yellow[0] > 20 && yellow[2] < AppletDrawing.WIDTH - 20);
          assertEquals(drawing.background,drawing.rgb(5,AppletDrawing.HEIGHT/2));
          assertEquals(drawing.background,drawing.rgb(AppletDrawing.WIDTH - 5,AppletDrawing.HEIGHT/2));
          int left = 0, right = 0;
          for (int y=0; y<AppletDrawing.HEIGHT; y++) {
               if (drawing.rgb(yellow[0] + 1,y) == 0xFFFF00) left++;
               if (drawing.rgb(yellow[2] - 1,y) == 0xFFFF00) right++;
          }
          assertTrue(left + " " + right,right > left + 10);
     }

     @Test
     public void noAngleGivesThePictureBack() throws Exception {
          Image image = new BufferedImage(4,4,BufferedImage.TYPE_INT_RGB);
          assertSame(image,new ThreedRound(Pictures.COMPONENT).threedRoundImage(image,0,0));
     }

     @Test
     public void hAngleShortensThePictureWithTheNearEdgeWider() throws Exception {
          int[][] counts = turn(0,Math.PI/3);
          int rows = 0;
          for (int n : counts[1]) if (n > 0) rows++;
          // Turning by π/3 about the horizontal axis leaves between 7 and 13 of the 20 rows,
          // around half since the cosine of 60 degrees is 0.5.
          assertTrue(rows < 14 && rows > 6);
          int first = 0, last = 19;
          while (counts[1][first] == 0) first++;
          while (counts[1][last] == 0) last--;
          //手前に来た上の辺が広い
          assertTrue(counts[1][first] + " " + counts[1][last],counts[1][first] > counts[1][last]);
     }

     @Test
     public void ninetyDegreesLeavesNothingToSee() throws Exception {
          int[][] counts = turn(Math.PI/2,0);
          int seen = 0;
          for (int n : counts[0]) seen += n;
          // Edge-on at π/2, no pixel is left non-zero.
          assertEquals(0,seen);
     }
}
