/*
 * Grows coloured rings around every pixel that is not the background marker colour, then recolours
 * what is left of the marker. Frames are applied from index 0 outward: for each index, first its
 * 3D layers and then its outer-frame layers, each layer one pixel thick. An optional shadow then
 * copies the filled shape, shifted by shadowx/shadowy, onto marker pixels only. Last, every
 * remaining marker pixel becomes bgcolor, and a new image is made through the stored component.
 * threedsizes, outframesizes, leftupcolors and rightdowncolors must each be at least as long as
 * outframecolors.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.Image;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;

//文字の周りに3D枠・外枠・影を重ね、背景色を付ける
public class ThreeDFrame {
     //イメージを作るコンポーネント
     private Component component;

     public ThreeDFrame(Component component) {
          this.component = component;
     }

     public Image makeFrame(Image image,Color bgcolor,Color bgmark,
          Color lettermark,Color shadowcolor,int shadowx,int shadowy,
          Color[] outframecolors,int[] outframesizes,
          Color[] leftupcolors,Color[] rightdowncolors,int[] threedsizes) {
          PixelGrabber grabber = new PixelGrabber(image,0,0,-1,-1,true);
          try {
               grabber.grabPixels();
          } catch (InterruptedException e) {
          }
          int width = grabber.getWidth();
          int height = grabber.getHeight();
          int[] pixels = (int[])grabber.getPixels();
          int bg = bgmark.getRGB();
          //内側の枠から順に
          for (int n=0; n<outframecolors.length; n++) {
               //3D枠（右か下に接すれば左上の色、左か上だけなら右下の色）
               for (int k=0; k<threedsizes[n]; k++) {
                    // Each layer reads from a snapshot, so pixels painted in this pass do not
                    // count as filled neighbours; without it one scan would flood the background
                    // from the top left. threedsizes[n] = 2 therefore adds exactly two rings.
                    int[] before = pixels.clone();
                    for (int h=0; h<height; h++) {
                         for (int j=0; j<width; j++) {
                              if (before[h*width+j] != bg) {
                                   continue;
                              }
                              // A marker pixel whose right or lower neighbour is filled lies
                              // up-left of the shape and takes the left-up colour. Only pixels
                              // touched solely from the left or above take the right-down colour.
                              // Diagonal neighbours are never checked, so a single dot grows into
                              // a diamond rather than a square.
                              if (filled(before,width,height,j+1,h,bg)
                                   || filled(before,width,height,j,h+1,bg)) {
                                   pixels[h*width+j] = leftupcolors[n].getRGB();
                              } else if (filled(before,width,height,j-1,h,bg)
                                   || filled(before,width,height,j,h-1,bg)) {
                                   pixels[h*width+j] = rightdowncolors[n].getRGB();
                              }
                         }
                    }
               }
               //外枠
               for (int k=0; k<outframesizes[n]; k++) {
                    int[] before = pixels.clone();
                    for (int h=0; h<height; h++) {
                         for (int j=0; j<width; j++) {
                              // Any filled neighbour among the four sides turns a marker pixel
                              // into the outer colour for this layer.
                              if (before[h*width+j] == bg
                                   && (filled(before,width,height,j+1,h,bg)
                                   || filled(before,width,height,j,h+1,bg)
                                   || filled(before,width,height,j-1,h,bg)
                                   || filled(before,width,height,j,h-1,bg))) {
                                   pixels[h*width+j] = outframecolors[n].getRGB();
                              }
                         }
                    }
               }
          }
          //影
          if (shadowx != 0 || shadowy != 0) {
               // Each non-marker pixel of the snapshot casts onto (j+shadowx, h+shadowy), but only
               // where that target was still marker in the snapshot, so the shadow never covers
               // letters or frames. Targets outside the picture are dropped. For example, with
               // -2/-2 a pixel at (3,3) shadows (1,1).
               int[] before = pixels.clone();
               for (int h=0; h<height; h++) {
                    for (int j=0; j<width; j++) {
                         if (before[h*width+j] != bg
                              && 0 <= j+shadowx && j+shadowx < width
                              && 0 <= h+shadowy && h+shadowy < height
                              && before[(h+shadowy)*width+j+shadowx] == bg) {
                              pixels[(h+shadowy)*width+j+shadowx] = shadowcolor.getRGB();
                         }
                    }
               }
          }
          //残った背景を背景色に
          for (int i=0; i<pixels.length; i++) {
               // Only pixels still exactly equal to the marker ARGB value are replaced, so frame,
               // shadow and letter pixels keep their colours.
               if (pixels[i] == bg) {
                    pixels[i] = bgcolor.getRGB();
               }
          }
          return component.createImage(
               new MemoryImageSource(width,height,pixels,0,width));
     }

     //画像の中で背景でない画素か
     private boolean filled(int[] pixels,int width,int height,int x,int y,int bg) {
          // Coordinates outside the picture count as not filled, so the image border never seeds a
          // frame.
          return 0 <= x && x < width && 0 <= y && y < height
               && pixels[y*width+x] != bg;
     }
}
