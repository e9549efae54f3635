/*
 * Fills an image the size of the component with a blend of three colors tied to stops at 0, 0.5
 * and 1. Each stop's flag chooses the measure it reads: horizontal, vertical, a diagonal for
 * naname, or distance from the center for oval or the c flag. Each pixel then averages the three
 * colors, weighted by how close its measure lies to each stop.
 */
import java.awt.Component;
import java.awt.Image;
import java.awt.image.MemoryImageSource;

//３つのストップを持つグラデーションのイメージ（normal・naname・oval）
public class GradationImage {
     //イメージを作るコンポーネント
     private Component component;

     public GradationImage(Component component) {
          this.component = component;
     }

     public Image makeGradation(String type,
          String position1,double red1,double green1,double blue1,
          String position2,double red2,double green2,double blue2,
          String position3,double red3,double green3,double blue3) {
          int width = component.getSize().width;
          int height = component.getSize().height;
          int[] pixels = new int[width*height];
          for (int h=0; h<height; h++) {
               for (int j=0; j<width; j++) {
                    // u and v run from 0 at the left or top edge to 1 at the right or bottom edge.
                    double u = (double)j / (width - 1);
                    double v = (double)h / (height - 1);
                    //中心0、四辺に接する楕円上で1
                    double d = Math.min(1,Math.sqrt(
                         (2*u - 1)*(2*u - 1) + (2*v - 1)*(2*v - 1)));
                    //各ストップの重み（0・0.5・1の位置で最大）
                    double w1 = weight(measure(type,position1,u,v,d),0);
                    double w2 = weight(measure(type,position2,u,v,d),0.5);
                    double w3 = weight(measure(type,position3,u,v,d),1);
                    // Weights fall linearly to zero half a unit from their stop, so measure 0.25
                    // gives w1 = 0.5, w2 = 0.5 and w3 = 0, an even mix of the first two colors. If
                    // all three weights are zero, the plain average of the three colors is used
                    // instead.
                    double total = w1 + w2 + w3;
                    if (total == 0) {
                         w1 = 1;
                         w2 = 1;
                         w3 = 1;
                         total = 3;
                    }
                    int r = (int)Math.round((red1*w1 + red2*w2 + red3*w3) / total);
                    int g = (int)Math.round((green1*w1 + green2*w2 + green3*w3) / total);
                    int b = (int)Math.round((blue1*w1 + blue2*w2 + blue3*w3) / total);
                    pixels[h*width+j] = 0xFF000000 | r << 16 | g << 8 | b;
               }
          }
          return component.createImage(
               new MemoryImageSource(width,height,pixels,0,width));
     }

     //ストップのフラグ（x・y・c）による位置の測り方
     private double measure(String type,String position,double u,double v,double d) {
          if (type.equalsIgnoreCase("oval") || position.equalsIgnoreCase("c")) {
               return d;
          } else if (type.equalsIgnoreCase("naname")) {
               // The y flag measures along the other diagonal, from 0 at the bottom-left corner to
               // 1 at the top-right; flags compare without regard to case.
               return position.equalsIgnoreCase("y") ? (u + 1 - v) / 2 : (u + v) / 2;
          }
          return position.equalsIgnoreCase("y") ? v : u;
     }

     private double weight(double measure,double place) {
          return Math.max(0,1 - 2*Math.abs(measure - place));
     }
}
