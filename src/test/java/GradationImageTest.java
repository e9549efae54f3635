/*
 * Tests GradationImage.makeGradation with three stops (red, green, blue), each given a measure
 * flag of "x", "y" or "c", on an 11×11 area. Expected values are read at single pixels with at,
 * which ignores alpha. One test drives the gradation parameter through the whole applet.
 */
import static org.junit.Assert.*;

import org.junit.Test;

//三色のグラデーション（normal・naname・oval）
public class GradationImageTest {
     //11×11のグラデーションの画素
     static int[] gradation(String type,String p1,String p2,String p3) throws Exception {
          // Pictures.COMPONENT is shared across tests, so its size is set before each call.
          Pictures.COMPONENT.setSize(11,11);
          return Pictures.pixels(new GradationImage(Pictures.COMPONENT).makeGradation(type,
               p1,255,0,0,p2,0,255,0,p3,0,0,255));
     }

     static int at(int[] pixels,int x,int y) {
          return pixels[y*11+x] & 0xFFFFFF;
     }

     @Test
     public void lettersGoRedGreenBlueFromLeftToRight() throws Exception {
          AppletDrawing drawing = new AppletDrawing(AppletDrawing.FONT,"SansSerif/BOLD/60,0/0,0/0",
               "message","IIIIIIIIIIII",AppletDrawing.GRADATION,"x-255-0-0/x-0-255-0/x-0-0-255,normal");
          int y = AppletDrawing.HEIGHT/2;
          int[] left = null, middle = null, right = null;
          for (int x=0; x<AppletDrawing.WIDTH; x++) {
               int c = drawing.rgb(x,y);
               if (c == 0xFFFFFF) continue;
               int[] rgb = {c>>16&255,c>>8&255,c&255};
               if (left == null) left = rgb;
               if (middle == null && x >= AppletDrawing.WIDTH/2) middle = rgb;
               right = rgb;
          }
          assertTrue(left[0] > 150 && left[1] < 100 && left[2] < 50);
          assertTrue(middle[1] > 150 && middle[0] < 80 && middle[2] < 80);
          assertTrue(right[2] > 150 && right[0] < 50 && right[1] < 100);
     }

     @Test
     public void normalMeasuresXAndY() throws Exception {
          // With x flags the stops run left to right. Column 2 gives 0x99 red and 0x66 green, a
          // 60/40 mix, whatever the row.
          int[] x = gradation("normal","x","x","x");
          assertArrayEquals(new int[] {0xFF0000,0x00FF00,0x0000FF,0x996600},
               new int[] {at(x,0,9),at(x,5,0),at(x,10,4),at(x,2,2)});
          int[] y = gradation("normal","y","y","y");
          assertArrayEquals(new int[] {0xFF0000,0x00FF00,0x0000FF},
               new int[] {at(y,9,0),at(y,0,5),at(y,4,10)});
     }

     @Test
     public void nanameRunsAlongTheDiagonals() throws Exception {
          // naname runs along the diagonal: red at the top-left corner, green on the other two
          // corners, blue at the bottom-right.
          int[] x = gradation("naname","x","x","x");
          assertArrayEquals(new int[] {0xFF0000,0x00FF00,0x00FF00,0x0000FF},
               new int[] {at(x,0,0),at(x,10,0),at(x,0,10),at(x,10,10)});
          int[] y = gradation("naname","y","y","y");
          assertArrayEquals(new int[] {0xFF0000,0x00FF00,0x0000FF},
               new int[] {at(y,0,10),at(y,0,0),at(y,10,0)});
     }

     @Test
     public void ovalGoesFromCentreToRim() throws Exception {
          //フラグにかかわらず中心からの距離で測る
          int[] oval = gradation("oval","x","y","x");
          // oval measures distance from the centre: red in the middle, blue on the rim and beyond
          // it in the corner.
          assertArrayEquals(new int[] {0xFF0000,0x33CC00,0x0000FF,0x0000FF},
               new int[] {at(oval,5,5),at(oval,5,3),at(oval,10,5),at(oval,0,0)});
     }

     @Test
     public void mixedFlagsMeasureEachStopItsOwnWay() throws Exception {
          int[] mixed = gradation("normal","x","y","c");
          //左上の角：第１ストップ（x=0）と第３ストップ（楕円の外）が半々
          assertEquals(0x800080,at(mixed,0,0));
          //中心：第２ストップ（y=0.5）だけ
          assertEquals(0x00FF00,at(mixed,5,5));
          //右下：第３ストップだけ
          assertEquals(0x0000FF,at(mixed,10,10));
     }
}
