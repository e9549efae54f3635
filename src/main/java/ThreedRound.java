/*
 * Renders the image as a flat card turned in space by roundx about the vertical axis and roundy
 * about the horizontal axis, in radians, and seen in perspective from an eye in front of its
 * center. For each output pixel it traces the sight line onto the turned plane, converts the hit
 * point into the plane's own x and y directions, and copies that source pixel. Pixels whose line
 * misses the plane or lands off the image stay zero, which is fully transparent.
 */
import java.awt.Component;
import java.awt.Image;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;

//仕上がったイメージを空間で回転させ、透視して見た姿を返す
public class ThreedRound {
     //イメージを作るコンポーネント
     private Component component;

     public ThreedRound(Component component) {
          this.component = component;
     }

     public Image threedRoundImage(Image image,double roundx,double roundy) {
          if (roundx == 0 && roundy == 0) {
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
          //視点は中心の手前、大きい辺の２倍の距離
          double eye = 2 * Math.max(width,height);
          //縦軸でroundx、横軸でroundy回転した面の横・縦の向きと法線
          double[] ex = {Math.cos(roundx),
               Math.sin(roundx)*Math.sin(roundy),
               -Math.sin(roundx)*Math.cos(roundy)};
          double[] ey = {0,Math.cos(roundy),Math.sin(roundy)};
          double[] normal = {Math.sin(roundx),
               -Math.cos(roundx)*Math.sin(roundy),
               Math.cos(roundx)*Math.cos(roundy)};
          int[] result = new int[width*height];
          for (int h=0; h<height; h++) {
               for (int j=0; j<width; j++) {
                    //視点(0,0,-eye)から画面の点(sx,sy,0)への視線が面と交わる点
                    double sx = j + 0.5 - width / 2.0;
                    double sy = h + 0.5 - height / 2.0;
                    // Solves normal · (t·sx, t·sy, eye·(t − 1)) = 0 for the ray parameter; with
                    // both angles zero this gives t = 1, x = j and y = h, which is the unchanged
                    // image.
                    double t = eye * normal[2]
                         / (normal[0]*sx + normal[1]*sy + eye*normal[2]);
                    // The negated test also rejects NaN, which 0/0 produces when the sight line
                    // lies in the plane.
                    if (!(t > 0) || Double.isInfinite(t)) {
                         //視点の後ろか、交わらない
                         continue;
                    }
                    double qx = t * sx;
                    double qy = t * sy;
                    double qz = eye * (t - 1);
                    int x = (int)Math.floor(qx*ex[0] + qy*ex[1] + qz*ex[2] + width / 2.0);
                    int y = (int)Math.floor(qx*ey[0] + qy*ey[1] + qz*ey[2] + height / 2.0);
                    if (0 <= x && x < width && 0 <= y && y < height) {
                         result[h*width+j] = pixels[y*width+x];
                    }
               }
          }
          return component.createImage(
               new MemoryImageSource(width,height,result,0,width));
     }
}
