/*
 * Makes a black-and-white mask from a picture, where a pixel is black when its R+G+B sum is under
 * 384. The mask's bounding box is shrunk by the trimming amounts and everything outside it is
 * cleared. The mask is then dilated up to three times: by a solid rectangle, by a named shape pen
 * from figurePen, and by a free pen drawn as rows of '*'. Each dilation feeds the next, so their
 * effects add up. The mask is finally written back as opaque black and white pixels.
 */
import java.awt.Component;
import java.awt.Image;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;
import java.util.Arrays;

//白黒の文字イメージをトリミングし、ノーマルボールド・ボールドタイプ・フリーペンで太らせる
public class Triming {
     //イメージを作るコンポーネント
     private Component component;

     public Triming(Component component) {
          this.component = component;
     }

     public Image trimingImage(Image image,int trimingw,int trimingh,
          int maxboldw,int maxboldh,String boldfigure,
          int betweenw,int betweenh,String[] xy) {
          PixelGrabber grabber = new PixelGrabber(image,0,0,-1,-1,true);
          try {
               grabber.grabPixels();
          } catch (InterruptedException e) {
          }
          int width = grabber.getWidth();
          int height = grabber.getHeight();
          int[] pixels = (int[])grabber.getPixels();
          //黒（文字部分）の画素とその範囲
          boolean[] black = new boolean[width*height];
          // The box starts inverted. If no pixel is black, left stays greater than right and the
          // mask simply stays empty.
          int left = width;
          int right = -1;
          int top = height;
          int bottom = -1;
          for (int h=0; h<height; h++) {
               for (int j=0; j<width; j++) {
                    int p = pixels[h*width+j];
                    // Example: grey 0x808080 sums to 384 and stays white; 0x7F7F7F sums to 381 and
                    // counts as black.
                    if ((p>>16&255)+(p>>8&255)+(p&255) < 384) {
                         black[h*width+j] = true;
                         left = Math.min(left,j);
                         right = Math.max(right,j);
                         top = Math.min(top,h);
                         bottom = Math.max(bottom,h);
                    }
               }
          }
          //第１ステップ
          //トリミング（左と上へ半分、残りを右と下へ）
          left = left + trimingw/2;
          right = right - (trimingw - trimingw/2);
          top = top + trimingh/2;
          bottom = bottom - (trimingh - trimingh/2);
          for (int h=0; h<height; h++) {
               for (int j=0; j<width; j++) {
                    if (j < left || right < j || h < top || bottom < h) {
                         black[h*width+j] = false;
                    }
               }
          }
          //第２ステップ
          //ノーマルボールド
          boolean[][] pen = new boolean[Math.max(1,maxboldh)][Math.max(1,maxboldw)];
          for (int y=0; y<pen.length; y++) {
               Arrays.fill(pen[y],true);
          }
          black = bold(black,width,height,pen);
          //第３ステップ
          //ボールドタイプ
          pen = figurePen(boldfigure,Math.max(1,betweenw),Math.max(1,betweenh));
          if (pen != null) {
               black = bold(black,width,height,pen);
          }
          //第４ステップ
          //フリーペン
          int penwidth = 1;
          // The free pen is as wide as its longest row; cells past the end of a shorter row stay
          // false.
          for (int y=0; y<xy.length; y++) {
               penwidth = Math.max(penwidth,xy[y].length());
          }
          pen = new boolean[xy.length][penwidth];
          for (int y=0; y<xy.length; y++) {
               for (int x=0; x<xy[y].length(); x++) {
                    pen[y][x] = xy[y].charAt(x) == '*';
               }
          }
          // With no rows the pen has zero rows; bold reads pen[0], so the step is skipped.
          if (xy.length > 0) {
               black = bold(black,width,height,pen);
          }
          //黒と白だけのイメージにする
          for (int i=0; i<pixels.length; i++) {
               pixels[i] = black[i] ? 0xFF000000 : 0xFFFFFFFF;
          }
          return component.createImage(
               new MemoryImageSource(width,height,pixels,0,width));
     }

     //ボールドタイプの形をw×hの枠に内接させたペン（名前が不明ならnull）
     private boolean[][] figurePen(String figure,int w,int h) {
          boolean[][] pen = new boolean[h][w];
          // The two diagonal names draw a one-cell line; every other name is tested cell by cell
          // below.
          boolean line = figure.equalsIgnoreCase("runaname")
               || figure.equalsIgnoreCase("rdnaname");
          if (line) {
               //対角線上の点を枠の端から端までたどる
               for (int k=0; k<w+h; k++) {
                    // w+h samples are taken at evenly spaced t strictly inside 0..1, so no column
                    // or row index reaches w or h. For runaname at 3×3, t = 1/12, 3/12 … 11/12
                    // gives cells (0,2), (1,1) and (2,0), a line rising to the right. rdnaname
                    // uses y = t and falls instead.
                    double t = (k + 0.5) / (w + h);
                    double y = figure.equalsIgnoreCase("runaname") ? 1 - t : t;
                    pen[(int)(y*h)][(int)(t*w)] = true;
               }
               return pen;
          }
          for (int y=0; y<h; y++) {
               for (int x=0; x<w; x++) {
                    //枠の中心を原点とし、枠の端を±1とする座標
                    double cx = (x + 0.5) * 2 / w - 1;
                    double cy = (y + 0.5) * 2 / h - 1;
                    boolean round = cx*cx + cy*cy <= 1;
                    if (figure.equalsIgnoreCase("round")) {
                         pen[y][x] = round;
                    } else if (figure.equalsIgnoreCase("upround")) {
                         pen[y][x] = round && cy <= 0;
                    } else if (figure.equalsIgnoreCase("downround")) {
                         pen[y][x] = round && cy >= 0;
                    } else if (figure.equalsIgnoreCase("hishigata")) {
                         pen[y][x] = Math.abs(cx) + Math.abs(cy) <= 1;
                    } else if (figure.equalsIgnoreCase("uptriangle")) {
                         // The apex is at the top: in a 5×5 pen the top row has cy = -0.8, so the
                         // limit is 0.1 and only the centre column passes.
                         pen[y][x] = Math.abs(cx) <= (1 + cy) / 2;
                    } else if (figure.equalsIgnoreCase("downtriangle")) {
                         pen[y][x] = Math.abs(cx) <= (1 - cy) / 2;
                    } else {
                         // An unknown name returns null at the first cell. The caller passes w and
                         // h of at least 1, so this cell is always reached.
                         return null;
                    }
               }
          }
          return pen;
     }

     //黒の画素をそれぞれペンの形に広げる（ペンの中心を画素に合わせる）
     private boolean[] bold(boolean[] black,int width,int height,boolean[][] pen) {
          boolean[] result = new boolean[width*height];
          // The pen centre is index length/2, so pen cell (y,x) lands on (h+y-centerh,
          // j+x-centerw); cells that fall outside the picture are dropped.
          int centerh = pen.length/2;
          int centerw = pen[0].length/2;
          for (int h=0; h<height; h++) {
               for (int j=0; j<width; j++) {
                    if (!black[h*width+j]) {
                         continue;
                    }
                    for (int y=0; y<pen.length; y++) {
                         for (int x=0; x<pen[y].length; x++) {
                              int ph = h + y - centerh;
                              int pw = j + x - centerw;
                              if (pen[y][x] && 0 <= ph && ph < height
                                   && 0 <= pw && pw < width) {
                                   result[ph*width+pw] = true;
                              }
                         }
                    }
               }
          }
          // Because result starts empty, a pixel stays black only if some pen cell lands on it. A
          // pen whose centre cell is false can clear the original pixel.
          return result;
     }
}
