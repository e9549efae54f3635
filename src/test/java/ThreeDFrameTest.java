/*
 * Tests ThreeDFrame.makeFrame on a 7×7 picture: marker grey everywhere except one letter pixel at
 * the centre, with yellow as the final background and gray as the shadow. The result is spelled
 * one letter per pixel through the names and colors tables. It also checks the bg and frame applet
 * parameters on drawn letters, and TwoColorChangeFilter.
 */
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.awt.image.FilteredImageSource;
import org.junit.Test;

//背景・影・3D枠・外枠と色の置き換え
public class ThreeDFrameTest {
     static final Color BGMARK = new Color(0xB2B2B2);
     static final Color LETTER = new Color(0x7C7C7C);

     //BGMARKの中にLETTERの点がひとつ（7×7の中心）の絵を枠付けし、行ごとの色記号で返す
     static String[] frame(int shadowx,int shadowy,Color[] outer,int[] outersizes,
          Color[] leftup,Color[] rightdown,int[] threedsizes) throws Exception {
          BufferedImage image = new BufferedImage(7,7,BufferedImage.TYPE_INT_RGB);
          for (int i=0; i<49; i++) {
               // i = 24 is (3,3), the centre pixel.
               image.setRGB(i%7,i/7,(i == 24 ? LETTER : BGMARK).getRGB());
          }
          int[] pixels = Pictures.pixels(new ThreeDFrame(Pictures.COMPONENT).makeFrame(image,
               Color.yellow,BGMARK,LETTER,Color.gray,shadowx,shadowy,
               outer,outersizes,leftup,rightdown,threedsizes));
          // Letters pair with colors by index: L letter, Y yellow, W white, D dark gray, N blue, R
          // red, G gray, B black. Unmatched colours print '?', and if two entries shared a colour
          // the first would win.
          String names = "LYWDNRGB";
          Color[] colors = {LETTER,Color.yellow,Color.white,Color.darkGray,Color.blue,Color.red,Color.gray,Color.black};
          String[] rows = new String[7];
          for (int y=0; y<7; y++) {
               StringBuilder row = new StringBuilder();
               for (int x=0; x<7; x++) {
                    int c = 0;
                    while (c < colors.length && colors[c].getRGB() != pixels[y*7+x]) c++;
                    row.append(c < colors.length ? names.charAt(c) : '?');
               }
               rows[y] = row.toString();
          }
          return rows;
     }

     @Test
     public void frameAndShadowSurroundTheLetters() throws Exception {
          AppletDrawing drawing = new AppletDrawing(AppletDrawing.FONT,AppletDrawing.SANS40,
               "message","HIH",AppletDrawing.BG,"ffff00,808080/3/3,0/0",
               AppletDrawing.FRAME1,"ffffff-404040-2,000080-1");
          int[] box = drawing.box(0);
          int middle = (box[1] + box[3])/2;
          //左の縦棒の左、上・右・下
          assertEquals(0xFFFFFF,drawing.rgb(box[0] - 1,middle));
          assertEquals(0xFFFFFF,drawing.rgb(box[0] + 1,box[1] - 2));
          assertEquals(0x000080,drawing.rgb(box[0] - 3,middle));
          assertEquals(0x404040,drawing.rgb(box[2] + 2,middle));
          assertEquals(0x404040,drawing.rgb(box[2] - 1,box[3] + 1));
          assertEquals(0x000080,drawing.rgb(box[2] + 3,middle));
          assertEquals(0x808080,drawing.rgb(box[2] + 6,box[3] + 3));
          assertEquals(0xFFFF00,drawing.rgb(box[0] - 10,middle));
          assertEquals(0xFFFF00,drawing.rgb(box[2] + 10,box[3] + 10));
     }

     @Test
     public void threeDSidesTakeLeftUpAndRightDownColors() throws Exception {
          // Two 3D layers grow a diamond. (2,3) touches the dot on its right and turns white;
          // (3,4) touches it only from above and turns dark gray. On the second layer, (2,4) has a
          // filled right neighbour and turns white, and (4,4) has one only on its left and turns
          // dark gray.
          assertArrayEquals(new String[] {"YYYYYYY","YYYWYYY","YYWWWYY","YWWLDDY","YYWDDYY","YYYDYYY","YYYYYYY"},
               frame(0,0,new Color[] {Color.blue},new int[] {0},
                    new Color[] {Color.white},new Color[] {Color.darkGray},new int[] {2}));
     }

     @Test
     public void innerFrameComesFirst() throws Exception {
          // Frame 0 adds one 3D layer and frame 1 adds one red outer layer. Because the inner
          // frame is drawn first, red rings the white/dark cross.
          assertArrayEquals(new String[] {"YYYYYYY","YYYRYYY","YYRWRYY","YRWLDRY","YYRDRYY","YYYRYYY","YYYYYYY"},
               frame(0,0,new Color[] {Color.blue,Color.red},new int[] {0,1},
                    new Color[] {Color.white,Color.black},new Color[] {Color.darkGray,Color.black},new int[] {1,0}));
     }

     @Test
     public void negativeShadowFallsUpLeft() throws Exception {
          // A size-1 blue outer ring makes a plus sign around the dot. Each filled pixel shadows
          // two up and two left onto marker pixels only, for example (3,3) onto (1,1) and (3,2)
          // onto (1,0).
          assertArrayEquals(new String[] {"YGYYYYY","GGGYYYY","YGYNYYY","YYNLNYY","YYYNYYY","YYYYYYY","YYYYYYY"},
               frame(-2,-2,new Color[] {Color.blue},new int[] {1},
                    new Color[] {Color.white},new Color[] {Color.darkGray},new int[] {0}));
     }

     @Test
     public void filterChangesTwoColorsKeepingAlpha() throws Exception {
          // Exact white becomes 1,2,3 and exact black becomes 4,5,6, each keeping its alpha, so
          // the half-transparent black ends as 0x80040506; 0x123456 matches neither and is
          // unchanged.
          BufferedImage image = new BufferedImage(3,1,BufferedImage.TYPE_INT_ARGB);
          image.setRGB(0,0,0xFFFFFFFF);
          image.setRGB(1,0,0x80000000);
          image.setRGB(2,0,0xFF123456);
          Image filtered = Pictures.COMPONENT.createImage(new FilteredImageSource(image.getSource(),
               new TwoColorChangeFilter(255,255,255,1,2,3,0,0,0,4,5,6)));
          assertArrayEquals(new int[] {0xFF010203,0x80040506,0xFF123456},Pictures.pixels(filtered));
     }
}
