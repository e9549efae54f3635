/*
 * Redraws a picture as pure black ink on white and bends the outline of the ink. Each column of
 * the ink's bounding box is resampled between top and bottom edges moved by topsize and bottomsize
 * along a named curve. Rows are then handled the same way for the left and right edges by
 * transposing, stretching and transposing back. With all sizes zero, or with no ink, the input
 * image comes back unchanged.
 */
import java.awt.Component;
import java.awt.Image;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;

//白黒の文字イメージの外枠（上・下・右・左の線）を曲げる
public class Figure {
     //イメージを作るコンポーネント
     private Component component;

     public Figure(Component component) {
          this.component = component;
     }

     public Image figureImage(Image image,String top,String bottom,
          String right,String left,
          int topsize,int bottomsize,int rightsize,int leftsize) {
          if (topsize == 0 && bottomsize == 0 && rightsize == 0 && leftsize == 0) {
               return image;
          }
          PixelGrabber grabber = new PixelGrabber(image,0,0,-1,-1,true);
          try {
               grabber.grabPixels();
          } catch (InterruptedException e) {
          }
          int width = grabber.getWidth();
          int height = grabber.getHeight();
          int[] pixels = (int[])grabber.getPixels();
          //黒（文字部分）の画素
          boolean[] black = new boolean[width*height];
          boolean found = false;
          for (int i=0; i<pixels.length; i++) {
               int p = pixels[i];
               // A sum below 384 counts as ink, so mid-gray 128,128,128, which sums to exactly
               // 384, stays white.
               black[i] = (p>>16&255)+(p>>8&255)+(p&255) < 384;
               found = found || black[i];
          }
          if (!found) {
               return image;
          }
          //上下の線の間に各列を伸縮する
          black = stretch(black,width,height,top,bottom,topsize,bottomsize);
          //左右の線の間に各行を伸縮する（縦横を入れ替えて同じ処理）
          black = transpose(stretch(transpose(black,width,height),height,width,
               left,right,leftsize,rightsize),height,width);
          for (int i=0; i<pixels.length; i++) {
               pixels[i] = black[i] ? 0xFF000000 : 0xFFFFFFFF;
          }
          return component.createImage(
               new MemoryImageSource(width,height,pixels,0,width));
     }

     //黒の範囲の各列を、内側へ動かした上の線と下の線の間に伸ばす
     private boolean[] stretch(boolean[] black,int width,int height,
          String top,String bottom,int topsize,int bottomsize) {
          // The four bounds start past the opposite ends so that the first ink pixel sets all of
          // them; the caller has already found ink, so the box is never empty.
          int left = width;
          int right = -1;
          int y0 = height;
          int y1 = -1;
          for (int h=0; h<height; h++) {
               for (int j=0; j<width; j++) {
                    if (black[h*width+j]) {
                         left = Math.min(left,j);
                         right = Math.max(right,j);
                         y0 = Math.min(y0,h);
                         y1 = Math.max(y1,h);
                    }
               }
          }
          boolean[] result = new boolean[width*height];
          for (int j=left; j<=right; j++) {
               double t = right > left ? (double)(j - left) / (right - left) : 0;
               // Positive sizes pull an edge inward and negative ones push it outward; for
               // example, y0 = 10, topsize = 8 and a straight profile at t = 0.5 give newtop = 14.
               double newtop = y0 + topsize * profile(top,t);
               double newbottom = y1 - bottomsize * profile(bottom,t);
               int from = (int)Math.round(newtop);
               int to = (int)Math.round(newbottom);
               //画像の外は切り捨てる
               for (int h=Math.max(0,from); h<=Math.min(height - 1,to); h++) {
                    // Output row h maps back proportionally into the original span y0..y1: with
                    // from = 14, to = 50, y0 = 10 and y1 = 50, row 32 gives s = 0.5 and reads
                    // source row 30. Rows outside from..to stay white, and if from passes to, the
                    // whole column is blank.
                    double s = to > from ? (double)(h - from) / (to - from) : 0;
                    int source = y0 + (int)Math.round(s * (y1 - y0));
                    result[h*width+j] = black[source*width+j];
               }
          }
          return result;
     }

     //線の形（0から1までのtで、0から1までの動く割合）
     private double profile(String flag,double t) {
          // centerstraight is a tent that peaks at t = 0.5, straight rises linearly toward the far
          // end, and any other flag gives a sine arch that is 0 at both ends.
          if (flag.equals("centerstraight")) {
               return 1 - Math.abs(2 * t - 1);
          } else if (flag.equals("straight")) {
               return t;
          }
          return Math.sin(Math.PI * t);
     }

     //縦横を入れ替える
     private boolean[] transpose(boolean[] black,int width,int height) {
          boolean[] result = new boolean[width*height];
          for (int h=0; h<height; h++) {
               for (int j=0; j<width; j++) {
                    result[j*height+h] = black[h*width+j];
               }
          }
          return result;
     }
}
