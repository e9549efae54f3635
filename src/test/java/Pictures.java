/*
 * Test helper that converts between text pictures and images. picture draws '#' as black and any
 * other character as white, in an image sized by the first row and the number of rows. pixels
 * grabs default ARGB ints. rows turns an image back into text, where only exact opaque black or
 * white become '#' or '.' and anything else becomes '?'. COMPONENT is a shared Canvas used to
 * create images.
 */
import java.awt.Canvas;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.awt.image.PixelGrabber;

//テスト用：文字で描いた白黒の絵（#が黒、.が白、?がその他）とイメージの間を行き来する
public class Pictures {
     public static final Canvas COMPONENT = new Canvas();

     public static Image picture(String... rows) {
          // Width comes from the first row. Pixels past the end of a shorter row keep the initial
          // value 0, which is black.
          BufferedImage image = new BufferedImage(rows[0].length(),rows.length,BufferedImage.TYPE_INT_RGB);
          for (int y=0; y<rows.length; y++) {
               for (int x=0; x<rows[y].length(); x++) {
                    image.setRGB(x,y,rows[y].charAt(x) == '#' ? 0x000000 : 0xFFFFFF);
               }
          }
          return image;
     }

     public static int[] pixels(Image image) throws InterruptedException {
          PixelGrabber grabber = new PixelGrabber(image,0,0,-1,-1,true);
          grabber.grabPixels();
          return (int[])grabber.getPixels();
     }

     public static String[] rows(Image image) throws InterruptedException {
          int[] pixels = pixels(image);
          int width = image.getWidth(null);
          String[] rows = new String[pixels.length/width];
          for (int y=0; y<rows.length; y++) {
               StringBuilder row = new StringBuilder();
               for (int x=0; x<width; x++) {
                    int p = pixels[y*width+x];
                    row.append(p == 0xFF000000 ? '#' : p == 0xFFFFFFFF ? '.' : '?');
               }
               rows[y] = row.toString();
          }
          return rows;
     }
}
