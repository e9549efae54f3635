/*
 * Tests Triming.trimingImage on small text pictures. bold uses no trimming and a 1×1 normal pen,
 * so only the named shape pen and the free pen change the dot. One test compares bounding boxes of
 * letters drawn through the applet.
 */
import static org.junit.Assert.*;

import java.awt.Image;
import org.junit.Test;

//トリミング・ノーマルボールド・ボールドタイプ・フリーペン
public class TrimingTest {
     /**
      * A single black pixel at (2,2), the centre of a 5×5 picture.
      */
     static final Image DOT = Pictures.picture(".....",".....","..#..",".....",".....");

     static String[] bold(Image image,String figure,int w,int h,String... xy) throws Exception {
          return Pictures.rows(new Triming(Pictures.COMPONENT)
               .trimingImage(image,0,0,1,1,figure,w,h,xy));
     }

     @Test
     public void normalBoldAndBoldTypeWidenTheLetters() throws Exception {
          int[] plain = new AppletDrawing(AppletDrawing.FONT,AppletDrawing.SANS40,"message","HIH").box(0);
          int[] normal = new AppletDrawing(AppletDrawing.FONT,AppletDrawing.SANS40,"message","HIH",
               AppletDrawing.BOLD,"2/2,0,round/0/0").box(0);
          int[] round = new AppletDrawing(AppletDrawing.FONT,AppletDrawing.SANS40,"message","HIH",
               AppletDrawing.BOLD,"0/0,0,round/4/4").box(0);
          // Normal bold 2/2 widens the letter box by 1 on each side, and round/4/4 widens it by 2.
          assertArrayEquals(new int[] {plain[0] - 1,plain[1] - 1,plain[2] + 1,plain[3] + 1},normal);
          assertArrayEquals(new int[] {plain[0] - 2,plain[1] - 2,plain[2] + 2,plain[3] + 2},round);
     }

     @Test
     public void trimingCutsHalfLeftAndTopAndTheRestRightAndBottom() throws Exception {
          Image block = Pictures.picture("........",".######.",".######.",".######.",".######.","........");
          // The block spans columns 1..6 and rows 1..4. Trimming 3/2 gives left 1+1 = 2, right 6-2
          // = 4, top 1+1 = 2 and bottom 4-1 = 3.
          assertArrayEquals(new String[] {"........","........","..###...","..###...","........","........"},
               Pictures.rows(new Triming(Pictures.COMPONENT)
                    .trimingImage(block,3,2,1,1,"",1,1,new String[] {"*"})));
     }

     @Test
     public void boldShapesGiveTheirOwnCells() throws Exception {
          assertArrayEquals(new String[] {".....",".###.",".###.",".###.","....."},bold(DOT,"round",3,3,"*"));
          assertArrayEquals(new String[] {".....","..#..",".###.","..#..","....."},bold(DOT,"hishigata",3,3,"*"));
          assertArrayEquals(new String[] {".....","...#.","..#..",".#...","....."},bold(DOT,"runaname",3,3,"*"));
          assertArrayEquals(new String[] {".....",".#...","..#..","...#.","....."},bold(DOT,"rdnaname",3,3,"*"));
          assertArrayEquals(new String[] {".....",".###.",".###.",".....","....."},bold(DOT,"upround",3,3,"*"));
          // The 5×5 triangle is centred on the dot, so it fills the whole picture with its apex in
          // the top row.
          assertArrayEquals(new String[] {"..#..","..#..",".###.",".###.","#####"},bold(DOT,"uptriangle",5,5,"*"));
     }

     @Test
     public void freePenRowsFormThePen() throws Exception {
          // The X-shaped free pen has '*' at its centre, so the dot itself stays black alongside
          // the four diagonals.
          assertArrayEquals(new String[] {".....",".#.#.","..#..",".#.#.","....."},
               bold(DOT,"",1,1,"*.*",".*.","*.*"));
     }

     @Test
     public void unknownNameAndSizeOneLeaveTheLetters() throws Exception {
          String[] dot = Pictures.rows(DOT);
          // "star" is unknown, so the shape step is skipped. round at 1×0 is clamped to a single
          // true cell. An empty free pen is skipped. maxboldw 0 is clamped to 1. All four leave
          // the dot unchanged.
          assertArrayEquals(dot,bold(DOT,"star",5,5,"*"));
          assertArrayEquals(dot,bold(DOT,"round",1,0,"*"));
          assertArrayEquals(dot,bold(DOT,"",1,1));
          assertArrayEquals(dot,Pictures.rows(new Triming(Pictures.COMPONENT)
               .trimingImage(DOT,0,0,0,1,"",1,1,new String[] {"*"})));
     }
}
