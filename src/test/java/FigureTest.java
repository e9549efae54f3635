/*
 * Tests Figure.figureImage, which bends the top, bottom, right and left edges of a black shape by
 * a profile name and a size. The test picture is 31×30 with a 21×20 block covering columns 5..25
 * and rows 5..24. top and bottom find the first and last black row of a column. One further test
 * checks the topline applet parameter on drawn letters.
 */
import static org.junit.Assert.*;

import java.awt.Image;
import org.junit.Test;

//外枠の線（上・下・右・左）の変形
public class FigureTest {
     //幅21・高さ20の黒い箱（余白5）
     static final Image BLOCK;
     static {
          String[] rows = new String[30];
          for (int y=0; y<30; y++) {
               rows[y] = 5 <= y && y < 25 ? ".....#####################....." : "...............................";
          }
          BLOCK = Pictures.picture(rows);
     }

     //列xで最初と最後に黒になる行
     static int top(String[] rows,int x) {
          // The column must contain black; otherwise the scan runs past the last row and throws.
          int y = 0;
          while (rows[y].charAt(x) != '#') y++;
          return y;
     }

     static int bottom(String[] rows,int x) {
          int y = rows.length - 1;
          while (rows[y].charAt(x) != '#') y--;
          return y;
     }

     /**
      * sizes follow the same top, bottom, right, left order as the profile names.
      */
     static String[] figure(String top,String bottom,String right,String left,int... sizes) throws Exception {
          return Pictures.rows(new Figure(Pictures.COMPONENT)
               .figureImage(BLOCK,top,bottom,right,left,sizes[0],sizes[1],sizes[2],sizes[3]));
     }

     @Test
     public void topLineSinLowersTheMiddleOfTheLetters() throws Exception {
          AppletDrawing plain = new AppletDrawing(AppletDrawing.FONT,AppletDrawing.SANS40,"message","HHHHHH");
          AppletDrawing bent = new AppletDrawing(AppletDrawing.FONT,AppletDrawing.SANS40,"message","HHHHHH",
               AppletDrawing.TOPLINE,"sin/10");
          // The outer box is unchanged by sin/10. The highest black pixel in the middle fifth of
          // the box must lie at least 9 rows below the box top, while both top corners stay black.
          int[] box = plain.box(0);
          assertArrayEquals(box,bent.box(0));
          int middle = AppletDrawing.HEIGHT;
          for (int x=box[0] + (box[2] - box[0])*2/5; x<box[0] + (box[2] - box[0])*3/5; x++) {
               for (int y=0; y<AppletDrawing.HEIGHT; y++) {
                    if (bent.rgb(x,y) == 0) middle = Math.min(middle,y);
               }
          }
          assertTrue(middle >= box[1] + 9);
          assertEquals(0,bent.rgb(box[0],box[1]));
          assertEquals(0,bent.rgb(box[2],box[1]));
     }

     @Test
     public void profilesMoveTheTopLine() throws Exception {
          // sin moves the middle column's top from 5 down to 15 and leaves the ends at 5.
          // centerstraight rises linearly to the same middle. straight slopes from 5 at the left
          // to 15 at the right and leaves the bottom at 24.
          String[] sin = figure("sin","sin","sin","sin",10,0,0,0);
          assertArrayEquals(new int[] {5,12,15,12,5},new int[] {top(sin,5),top(sin,10),
               top(sin,15),top(sin,20),top(sin,25)});
          String[] center = figure("centerstraight","sin","sin","sin",10,0,0,0);
          assertArrayEquals(new int[] {5,10,15,10,5},new int[] {top(center,5),top(center,10),
               top(center,15),top(center,20),top(center,25)});
          String[] straight = figure("straight","sin","sin","sin",10,0,0,0);
          assertArrayEquals(new int[] {5,8,10,13,15},new int[] {top(straight,5),top(straight,10),
               top(straight,15),top(straight,20),top(straight,25)});
          assertEquals(24,bottom(straight,15));
     }

     @Test
     public void bottomAndSideLinesMoveInward() throws Exception {
          // A bottom size of 10 lifts the middle bottom from 24 to 14 and leaves the tops at 5.
          String[] rows = figure("sin","sin","sin","sin",0,10,0,0);
          assertArrayEquals(new int[] {5,5,5},new int[] {top(rows,5),top(rows,15),top(rows,25)});
          assertArrayEquals(new int[] {24,14,24},new int[] {bottom(rows,5),bottom(rows,15),bottom(rows,25)});
          // With right straight/10, the right edge stays at 25 on the top row and comes in to 15
          // on the bottom row, while the left edge stays at 5.
          rows = figure("sin","sin","straight","sin",0,0,10,0);
          assertEquals(25,rows[5].lastIndexOf('#'));
          assertEquals(15,rows[24].lastIndexOf('#'));
          assertEquals(5,rows[24].indexOf('#'));
     }

     @Test
     public void negativeSizeMovesTheLineOutwardToTheEdge() throws Exception {
          // A size of -8 pushes the middle top outward; it stops at row 0, the picture edge, and
          // the bottom stays at 24.
          String[] rows = figure("sin","sin","sin","sin",-8,0,0,0);
          assertArrayEquals(new int[] {5,0,24},new int[] {top(rows,5),top(rows,15),bottom(rows,15)});
     }
}
