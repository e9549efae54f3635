/*
 * Test helper that builds the gradationfont0601 applet from name/value parameters served through a
 * stub, places it at WIDTH×HEIGHT in a frame, and runs init with System.out captured into printed.
 * It then records the applet's background colour and paints once into picture. Tests read colours
 * with rgb and bounding boxes with box. The string constants are parameter names, whose text
 * spells out the value format, plus sample values such as SANS40 for FONT.
 */
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Frame;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

//テスト用：javawsと同じくパラメータを渡してアプレットを組み立て、paint()の結果を受け取る
public class AppletDrawing {
     public static final int WIDTH = 480;
     public static final int HEIGHT = 160;
     public static final String BG = "bg,shadowcolor(color/x/y),pos(x/y)";
     public static final String FONT = "font,triming(w/h),resize(+w/+h)";
     public static final String SANS40 = "SansSerif/PLAIN/40,0/0,0/0";
     public static final String GRADATION = "gradationrgb("
          + "[x,y,c]-[0_255]-[0_255]-[0_255]/[x,y,c]-[0_255]-[0_255]-[0_255]/"
          + "[x,y,c]-[0_255]-[0_255]-[0_255]),type[normal,naname]";
     public static final String BOLD = "normalbold(w/h),between,boldtype(["
          + "round,upround,downround,hishigata,uptriangle,downtriangle,runaname,rdnaname]/w/h)";
     public static final String FRAME1 = "frame(leftup3dcolor-rightdown3dcolor-size,outframecolor-size)1";
     public static final String TOPLINE = "topline([sin,centerstraight,straight]/maxsize)";
     public static final String ROUND = "3droundkakudo(w/h)";

     /**
      * picture uses TYPE_INT_RGB, so every pixel read back is opaque. rgb and box still mask to 24
      * bits so they can be compared with plain hex colours.
      */
     public final BufferedImage picture = new BufferedImage(WIDTH,HEIGHT,BufferedImage.TYPE_INT_RGB);
     public final String printed;
     public final int background;

     //名前と値を交互に並べたパラメータで描く
     public AppletDrawing(String... nameValues) throws Exception {
          final Map<String,String> params = new HashMap<String,String>();
          // Arguments alternate name and value, so an odd count throws on the last name. A
          // repeated name keeps its later value.
          for (int i=0; i<nameValues.length; i+=2) {
               params.put(nameValues[i],nameValues[i+1]);
          }
          gradationfont0601 applet = new gradationfont0601();
          // getParameter answers from the map and gives null for any name not passed. Document
          // base, code base and context are null.
          applet.setStub(new AppletStub() {
               public boolean isActive() { return true; }
               public URL getDocumentBase() { return null; }
               public URL getCodeBase() { return null; }
               public String getParameter(String name) { return params.get(name); }
               public AppletContext getAppletContext() { return null; }
               public void appletResize(int width,int height) { }
          });
          Frame frame = new Frame();
          frame.setLayout(null);
          frame.add(applet);
          applet.setBounds(0,0,WIDTH,HEIGHT);
          // Makes the frame and the applet displayable before init and paint run.
          frame.addNotify();
          PrintStream out = System.out;
          ByteArrayOutputStream bytes = new ByteArrayOutputStream();
          // System.out is restored in finally even if init throws. printed holds what init wrote,
          // decoded as UTF-8.
          System.setOut(new PrintStream(bytes,true,"UTF-8"));
          try {
               applet.init();
          } finally {
               System.setOut(out);
          }
          printed = bytes.toString("UTF-8");
          // Masked to 24 bits so it compares directly with rgb() results.
          background = applet.getBackground().getRGB() & 0xFFFFFF;
          applet.paint(picture.getGraphics());
          frame.dispose();
     }

     public int rgb(int x,int y) {
          return picture.getRGB(x,y) & 0xFFFFFF;
     }

     //色がcolorの画素を囲む箱 {左,上,右,下}
     public int[] box(int color) {
          return box(picture,color);
     }

     public static int[] box(BufferedImage picture,int color) {
          // The box starts as {width, height, -1, -1}. If no pixel has the colour it stays that
          // way, with left greater than right.
          int[] box = {picture.getWidth(),picture.getHeight(),-1,-1};
          for (int y=0; y<picture.getHeight(); y++) {
               for (int x=0; x<picture.getWidth(); x++) {
                    if ((picture.getRGB(x,y) & 0xFFFFFF) == color) {
                         box[0] = Math.min(box[0],x);
                         box[1] = Math.min(box[1],y);
                         box[2] = Math.max(box[2],x);
                         box[3] = Math.max(box[3],y);
                    }
               }
          }
          return box;
     }
}
