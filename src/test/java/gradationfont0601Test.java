/*
 * Checks that AppletDrawing centres a message in the given font, shifts it by the background
 * parameter's offset and widens it by the bold parameter. It also checks that malformed parameters
 * print an error and fall back to defaults. Each expected box comes from expectedBox, which draws
 * the same string with plain Java2D calls and measures it with AppletDrawing.box, so both sides
 * are measured alike.
 */
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import org.junit.Test;

//メッセージの描画とパラメータの誤り
public class gradationfont0601Test {
     static final Font SANS40 = new Font("SansSerif",Font.PLAIN,40);

     //フォントで直接描いた文字列の黒い箱（アプレットと同じ中央寄せ）
     static int[] expectedBox(Font font,String message,int dx,int dy) {
          // A white canvas of the applet's own size keeps the measured coordinates comparable with
          // the applet's drawing.
          BufferedImage image = new BufferedImage(AppletDrawing.WIDTH,AppletDrawing.HEIGHT,BufferedImage.TYPE_INT_RGB);
          Graphics g = image.getGraphics();
          g.setColor(Color.white);
          g.fillRect(0,0,AppletDrawing.WIDTH,AppletDrawing.HEIGHT);
          FontMetrics metrics = g.getFontMetrics(font);
          g.setFont(font);
          g.setColor(Color.black);
          // x is (WIDTH - stringWidth)/2 + dx, and the baseline sits one ascent below the top of a
          // line box centred by (HEIGHT - height)/2, plus dy.
          g.drawString(message,(AppletDrawing.WIDTH - metrics.stringWidth(message))/2 + dx,
               metrics.getAscent() + (AppletDrawing.HEIGHT - metrics.getHeight())/2 + dy);
          return AppletDrawing.box(image,0);
     }

     @Test
     public void drawsTheMessageCentredInTheFontMovedAndSpaced() throws Exception {
          AppletDrawing plain = new AppletDrawing(AppletDrawing.FONT,AppletDrawing.SANS40,"message","HIH");
          assertArrayEquals(expectedBox(SANS40,"HIH",0,0),plain.box(0));
          AppletDrawing moved = new AppletDrawing(AppletDrawing.FONT,AppletDrawing.SANS40,"message","HIH",
               AppletDrawing.BG,"ffffff,808080/0/0,30/-20");
          // The expected box moves 30 pixels right and 20 pixels up.
          assertArrayEquals(expectedBox(SANS40,"HIH",30,-20),moved.box(0));
          AppletDrawing spaced = new AppletDrawing(AppletDrawing.FONT,AppletDrawing.SANS40,"message","HIH",
               AppletDrawing.BOLD,"0/0,10,round/0/0");
          int[] box = plain.box(0);
          int[] wide = spaced.box(0);
          // Widening must add exactly 20 pixels across, taken from indices 0 and 2, while index 1
          // stays unchanged.
          assertEquals(box[2] - box[0] + 20,wide[2] - wide[0]);
          assertEquals(box[1],wide[1]);
     }

     @Test
     public void wrongParameterIsReportedAndTheDefaultDrawn() throws Exception {
          AppletDrawing drawing = new AppletDrawing(AppletDrawing.FONT,AppletDrawing.SANS40,"message","HIH",
               AppletDrawing.BG,"zz0000,808080/2/2,0/0",
               AppletDrawing.BOLD,"3/3,round/3/3");
          assertTrue(drawing.printed,drawing.printed.contains(
               AppletDrawing.BG + " 第１パラメータが不正です。"));
          assertTrue(drawing.printed,drawing.printed.contains(
               AppletDrawing.BOLD + " パラメータ数が不正です。"));
          //既定の白い背景に、太らせない文字と影
          assertEquals(0xFFFFFF,drawing.rgb(0,0));
          assertArrayEquals(expectedBox(SANS40,"HIH",0,0),drawing.box(0));
          // The default shadow must be grey two pixels beyond the box's far corner.
          assertEquals(0x808080,drawing.rgb(drawing.box(0)[2] + 2,drawing.box(0)[3] + 2));
          //フォントがなければ既定のSerif 10で中央に描く
          AppletDrawing nofont = new AppletDrawing("message","HIH");
          assertTrue(nofont.printed,nofont.printed.contains(AppletDrawing.FONT + " パラメータがありません。"));
          // With no font parameter, the expected text uses plain Serif at size 10.
          assertArrayEquals(expectedBox(new Font("Serif",Font.PLAIN,10),"HIH",0,0),nofont.box(0));
     }
}
