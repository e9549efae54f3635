/*
 * Recolors pixels: an exact RGB match with the first color becomes the second, and a match with
 * the third becomes the fourth, keeping the alpha byte. The first pair is tested first, so it wins
 * when both source colors are equal.
 */
import java.awt.image.RGBImageFilter;

//第１の色を第２の色へ、第３の色を第４の色へ置き換えるフィルタ（透明度はそのまま）
public class TwoColorChangeFilter extends RGBImageFilter {
     private int color1;
     private int color1to;
     private int color2;
     private int color2to;

     public TwoColorChangeFilter(int r1,int g1,int b1,int r1to,int g1to,int b1to,
          int r2,int g2,int b2,int r2to,int g2to,int b2to) {
          color1 = r1 << 16 | g1 << 8 | b1;
          color1to = r1to << 16 | g1to << 8 | b1to;
          color2 = r2 << 16 | g2 << 8 | b2;
          color2to = r2to << 16 | g2to << 8 | b2to;
          // This is allowed because the result depends only on rgb, so palette entries may be
          // filtered instead of every pixel.
          canFilterIndexColorModel = true;
     }

     public int filterRGB(int x,int y,int rgb) {
          int alpha = rgb & 0xFF000000;
          if ((rgb & 0xFFFFFF) == color1) {
               return alpha | color1to;
          } else if ((rgb & 0xFFFFFF) == color2) {
               return alpha | color2to;
          }
          return rgb;
     }
}
