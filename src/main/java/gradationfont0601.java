/*
 * Builds a decorated text banner in an applet. init reads a series of applet parameters, each
 * looked up by its literal format string, and for each field keeps a default and prints a console
 * message when the value is missing or malformed. It then builds the picture once, in stages, into
 * the offscreen image that paint copies to the screen. trimingImage draws the message black on
 * white and applies resize and the Triming pass, Figure reshapes the four edges, and embossImage
 * recolours the image and adds shadow and frames through ThreeDFrame. GradationImage supplies a
 * gradient that is painted onto the pure black pixels of the reshaped mask, and ThreedRound
 * produces the final image. Every buffer and layout value is sized from getSize() as it stands
 * when init runs.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.image.FilteredImageSource;
import java.awt.image.PixelGrabber;
import java.util.StringTokenizer;

/**
 * The applet keeps only the finished picture as state: init computes everything once from the
 * parameters and paint just copies it, so a parameter change shows up only when init runs again.
 */
public class gradationfont0601 extends Applet {
     //描画領域
     private Image ScrImage;
     /**
      * Graphics of ScrImage; the last pipeline stage draws the rotated composite through it. paint
      * checks both fields for null because they are assigned only partway through init.
      */
     private Graphics ScrGC;

     /**
      * Parses the parameter groups in a fixed order into locals, lays out the message, then runs
      * the pipeline. The order matters: the font group replaces the metrics that the message
      * centring and gradient sizing use, and the spacing from the bold group changes how the
      * message is measured and drawn.
      */
     public void init() {

          // Prefix put on every console diagnostic below so the messages can be traced to this
          // applet.
          String ClassName = "gradationfont0601 : ";

          //背景色・影色・影位置
          Color Bgcolor = Color.white;
          // Defaults used when the first parameter group is absent or malformed; the shadow colour
          // default is gray, but a bad shadow colour value falls back to white instead.
          Color shadowc = Color.gray;
          // Shadow offsets in pixels. embossImage takes the shadow and frame path only when an
          // offset is positive or at least one frame exists, so negative offsets alone add
          // nothing.
          int shadowx = 0;
          int shadowy = 0;
          //画像位置移動
          int locax = 0;
          // Message offset in pixels, added both to the centred text position passed to
          // trimingImage and to the gradient placement, so text and gradient move together.
          int locay = 0;
          // One parameter of three comma-separated fields, for example "ffffff,808080/3/3,10/-5":
          // hex background colour, then shadow colour/x/y, then offset x/y. StringTokenizer skips
          // empty fields, so "a,,b" yields two tokens and fails the count check below.
          String SharedBgcolorParam
               = getParameter("bg,shadowcolor(color/x/y),pos(x/y)");
          if (SharedBgcolorParam != null) {
               StringTokenizer SharedBgcolorParams
                    = new StringTokenizer(SharedBgcolorParam,",");
               // Only exactly three fields are accepted; any other count leaves background, shadow
               // and offset all at their defaults and prints a single message.
               if (SharedBgcolorParams.countTokens() == 3) {
                    //バイナリーのバックグランドカラー
                    String binarybgcolor = SharedBgcolorParams.nextToken();
                    //シャドーのカラー
                    String shadowcolor = SharedBgcolorParams.nextToken();
                    //画像の位置
                    String pos = SharedBgcolorParams.nextToken();
                    // Parsed as base 16, so "ff0000" gives 0xFF0000, pure red; Color(int) uses
                    // only the low 24 bits. A value that does not parse restores white.
                    try {
                         //背景色のRGB色を入れ込む
                         Bgcolor= new Color(Integer.parseInt(binarybgcolor ,16));
                    } catch (NumberFormatException e) {
                         //デフォルトは白とする
                         Bgcolor = Color.white;
                         System.out.println(ClassName+
                              "bg,shadowcolor(color/x/y),pos(x/y) "+
                              "第１パラメータが不正です。");
                    }
                    StringTokenizer posparams
                         = new StringTokenizer(shadowcolor,"/");
                    // The shadow field must split on '/' into exactly colour, x and y. Each of the
                    // three parts falls back on its own, so a bad x still keeps a valid colour and
                    // y.
                    if (posparams.countTokens() == 3) {
                         //シャドーのカラー
                         String shadowc1 = posparams.nextToken();
                         //シャドーのx座標
                         String posx = posparams.nextToken();
                         //シャドーのy座標
                         String posy = posparams.nextToken();

                         try {
                              shadowc
                                   = new Color(Integer.parseInt(
                                             shadowc1 ,16));
                         } catch (NumberFormatException e) {
                              shadowc = Color.white ;
                              System.out.println(ClassName+
                                   "bg,shadowcolor(color/x/y),pos(x/y) "+
                                   "第２パラメータ１項が不正です。");
                         }
                         try {
                              // Offsets are decimal and may be negative; a non-number resets to 0.
                              shadowx = Integer.parseInt(posx) ;
                         } catch (NumberFormatException e) {
                              shadowx = 0;
                              System.out.println(ClassName+
                                   "bg,shadowcolor(color/x/y),pos(x/y) "+
                                   "第２パラメータ２項が不正です。");
                         }
                         try {
                              shadowy = Integer.parseInt(posy) ;
                         } catch (NumberFormatException e) {
                              shadowy = 0;
                              System.out.println(ClassName+
                                   "bg,shadowcolor(color/x/y),pos(x/y) "+
                                   "第２パラメータ３項が不正です。");
                         }
                    } else {
                         System.out.println(ClassName+
                                   "bg,shadowcolor(color/x/y),pos(x/y) "+
                                   "第２パラメータ数が不正です。");
                    }
                    StringTokenizer posparams2
                         = new StringTokenizer(pos,"/");
                    if (posparams2.countTokens() == 2) {
                         //画像中の位置x
                         String locax2 = posparams2.nextToken();
                         //画像中の位置y
                         String locay2 = posparams2.nextToken();
                         try {
                              // Each coordinate is parsed independently and resets to 0 on
                              // failure. With a wrong part count both stay 0.
                              locax = Integer.parseInt(locax2);
                         } catch (NumberFormatException e) {
                              locax = 0;
                              System.out.println(ClassName+
                                   "bg,shadowcolor(color/x/y),pos(x/y) "+
                                   "第３パラメータ１項が不正です");
                         }
                         try {
                              locay = Integer.parseInt(locay2);
                         } catch (NumberFormatException e) {
                              locay = 0;
                              System.out.println(ClassName+
                                   "bg,shadowcolor(color/x/y),pos(x/y) "+
                                   "第３パラメータ２項が不正です");
                         }
                    } else {
                        System.out.println(ClassName+
                              "bg,shadowcolor(color/x/y),pos(x/y) "+
                              "第３パラメータ数が不正です。");
                    }
               } else {
                    System.out.println(ClassName+
                         "bg,shadowcolor(color/x/y),pos(x/y) "+
                         "パラメータ数が不正です。");
               }
          } else {
               System.out.println(ClassName+
                    "bg,shadowcolor(color/x/y),pos(x/y) "+
                    "パラメータがありません。");
          }
          //表示フォント
          Font font=new Font("Serif",Font.PLAIN,10) ;
          // Metrics of the default 10-point serif font. They are replaced when the font group is
          // valid, and they drive the vertical centring of the message and the height and vertical
          // placement of the gradient.
          int fontupspace = getFontMetrics(font).getAscent();
          int fontheight = getFontMetrics(font).getHeight();
          int fontdownspace = getFontMetrics(font).getDescent();
          //ノーマルボールドに使用するパラメーター
          int maxboldw = 1;
          // Bold sizes are stored as the parsed value plus one, so the default of 1 means no
          // bolding. trimingImage skips the Triming pass only while these and the between values
          // are at most 1.
          int maxboldh = 1;
          int betweenw = 1;
          int betweenh = 1;
          String boldfigure = "";
          //リサイズ幅・高さ
          int resizew = 0;
          // Pixels added to the applet width and height when the text image is scaled. 0 in both
          // means trimingImage does no scaling.
          int resizeh = 0;
          //トリミング幅・高さ
          int trimingw = 0;
          // Trim amounts in pixels, never negative after parsing; they also shrink the gradient
          // size and shift its placement.
          int trimingh = 0;
          // Three comma-separated fields, for example "Dialog/BOLD/24,2/2,20/10":
          // family/style/size, then trim w/h, then resize w/h. Each field is checked on its own,
          // so a bad font field still lets trim and resize be read.
          String fntParam
                = getParameter("font,triming(w/h),resize(+w/+h)");
          if (fntParam != null) {
               StringTokenizer SharedFontParams
                    = new StringTokenizer(fntParam,",");
               // A wrong field count skips all three settings, keeping the default font, no trim
               // and no resize.
               if (SharedFontParams.countTokens() == 3) {
                    String parameter1 = SharedFontParams.nextToken();
                    String parameter2 = SharedFontParams.nextToken();
                    String parameter3 = SharedFontParams.nextToken();
                    StringTokenizer fontparams
                         = new StringTokenizer(parameter1,"/");
                    if (fontparams.countTokens() == 3) {
                         int fontparam0 = Font.PLAIN;
                         String fontparam1 = fontparams.nextToken();
                         String fontparam2 = fontparams.nextToken();
                         String fontparam3 = fontparams.nextToken();
                         // Style names match without regard to case. An unknown style is reported,
                         // but the font is still built with PLAIN, which fontparam0 was
                         // initialised to.
                         if (fontparam2.equalsIgnoreCase("PLAIN")) {
                              fontparam0=Font.PLAIN;
                         } else if (fontparam2.equalsIgnoreCase("BOLD")) {
                              fontparam0=Font.BOLD;
                         } else if (fontparam2.equalsIgnoreCase("ITALIC")) {
                              fontparam0=Font.ITALIC;
                         } else if (fontparam2.
                                        equalsIgnoreCase("BOLDITALIC")) {
                              fontparam0=Font.BOLD|Font.ITALIC;
                         } else {
                              // The font is built from the family and size even after this
                              // message.
                              System.out.println(ClassName+
                                   "font,triming(w/h),resize(+w/+h) "+
                                   "第１パラメータ第２項が不正です。");
                         }
                         int fontparamsize = 0;
                         try {
                              fontparamsize = Integer.parseInt(fontparam3 );
                         } catch (NumberFormatException e) {
                              // A size that does not parse becomes 15 points, not the default
                              // font's 10.
                              fontparamsize = 15 ;
                              System.out.println(ClassName+
                                   "font,triming(w/h),resize(+w/+h) "+
                                   "第１パラメータ第３項が不正です。");
                         }
                         font
                         =new Font(fontparam1,fontparam0,fontparamsize) ;
                         // Metrics are refreshed from the new font so the later layout matches the
                         // font trimingImage actually draws with.
                         fontupspace = getFontMetrics(font).getAscent();
                         fontheight = getFontMetrics(font).getHeight();
                         fontdownspace = getFontMetrics(font).getDescent();
                    } else {
                         System.out.println(ClassName+
                              "font,triming(w/h),resize(+w/+h) "+
                              "第１パラメータ数が不正です。");
                    }
                    StringTokenizer trimingparams
                         = new StringTokenizer(parameter2,"/");
                    // Trim needs exactly width and height; otherwise both stay 0.
                    if (trimingparams.countTokens() == 2) {
                         String trimingw1 = trimingparams.nextToken();
                         String trimingh1 = trimingparams.nextToken();
                         try {
                              trimingw = Integer.parseInt(trimingw1 );
                              // Negative trims are clamped to zero, so values reaching Triming and
                              // the gradient formulas are 0 or more.
                              if (trimingw < 0) trimingw = 0;
                         } catch (NumberFormatException e) {
                              trimingw = 0 ;
                              System.out.println(ClassName+
                                   "font,triming(w/h),resize(+w/+h) "+
                                   "第２パラメータ第１項が不正です。");
                         }
                         try {
                              trimingh = Integer.parseInt(trimingh1);
                              if (trimingh < 0) trimingh = 0;
                         } catch (NumberFormatException e) {
                              trimingh = 0;
                              System.out.println(ClassName+
                                   "font,triming(w/h),resize(+w/+h) "+
                                   "第２パラメータ第２項が不正です。");
                         }
                    } else {
                        System.out.println(ClassName+
                              "font,triming(w/h),resize(+w/+h) "+
                              "第２パラメータ数が不正です。");
                    }
                    StringTokenizer resizeparams
                         = new StringTokenizer(parameter3,"/");
                    // Resize needs exactly two parts; otherwise both stay 0 and the text image is
                    // used at its own size.
                    if (resizeparams.countTokens() == 2) {
                         String resizew1 = resizeparams.nextToken();
                         String resizeh1 = resizeparams.nextToken();
                         try {
                              resizew = Integer.parseInt(resizew1);
                              // A shrink larger than the applet width is reset to 0. In a 200-wide
                              // applet, -250 becomes 0, while -150 is kept and trimingImage scales
                              // the text into a 50-wide image.
                              if (resizew<-this.getSize().width) {
                                   resizew = 0;
                                   System.out.println(ClassName+
                                   "font,triming(w/h),resize(+w/+h) "+
                                   "第３パラメータ第１項が不正です。"+
                                         "（アプレットの幅以下にリサイズできません）");
                              }
                         } catch (NumberFormatException e) {
                              resizew = 0;
                              System.out.println(ClassName+
                                   "font,triming(w/h),resize(+w/+h) "+
                                   "第３パラメータ第１項が不正です。");
                         }
                         try {
                              resizeh = Integer.parseInt(resizeh1);
                              // Same bound for height: resizeh below minus the applet height is
                              // reset to 0. The kept value also sets zoom later, as (height +
                              // resizeh) / height.
                              if (resizeh<-this.getSize().height) {
                                   resizeh = 0;
                                   System.out.println(ClassName+
                                   "font,triming(w/h),resize(+w/+h) "+
                                   "第３パラメータ第１項が不正です。"+
                                   "（アプレットの高さ以下にリサイズできません）");
                              }
                         } catch (NumberFormatException e) {
                              resizeh = 0;
                              System.out.println(ClassName+
                                   "font,triming(w/h),resize(+w/+h) "+
                                   "第３パラメータ第２項が不正です。");
                         }
                    } else {
                        System.out.println(ClassName+
                              "font,triming(w/h),resize(+w/+h) "+
                              "第３パラメータ数が不正です。");
                    }
               } else {
                    System.out.println(ClassName+
                              "font,triming(w/h),resize(+w/+h) "+
                              "パラメータ数が不正です。");
               }
          } else {
               System.out.println(ClassName+
                         "font,triming(w/h),resize(+w/+h) "+
                         "パラメータがありません。");
          }

          //グラデーション第１色
          double red1=0;
          // Three colour stops held as doubles in the range 0 to 255. Each part is parsed as an
          // int, and any value outside that range becomes 0 without a message, so 300 gives 0, not
          // 255.
          double green1=0;
          double blue1=0;
          //グラデーション第２色
          double red2=0;
          double green2=0;
          // With any parse problem a stop stays black with its default flag: x for the first and
          // third stop, y for the second.
          double blue2=0;
          //グラデーション第３色
          double red3=0;
          double green3=0;
          double blue3=0;
          //第１座標フラグ
          String position1 = "x";
          //第２座標フラグ
          String position2 = "y";
          //第３座標フラグ
          String position3 = "x";
          //ストップrgb
          String positionparam
          = getParameter("gradationrgb("+
               "[x,y,c]-[0_255]-[0_255]-[0_255]/"+
               "[x,y,c]-[0_255]-[0_255]-[0_255]/"+
               "[x,y,c]-[0_255]-[0_255]-[0_255])"+
               ",type[normal,naname]");
          //グラデーションの種類
          String gradationtype = "normal";
          // Expected form, for example "x-255-0-0/y-0-255-0/x-0-0-255,normal": three '/'-separated
          // stops, each a flag and red, green and blue joined by '-', then the gradient type after
          // the comma. Each flag is kept as written and passed to GradationImage unchecked.
          if (positionparam != null) {
               StringTokenizer positionparams
                    = new StringTokenizer(positionparam,",");
               // Both the stop list and the type must be present; otherwise the type stays normal
               // and all stops stay at their defaults.
               if (positionparams.countTokens() == 2) {
                    //グラデーションの各ストップ
                    String position = positionparams.nextToken();
                    // Read before the stops are checked, so a valid type survives even when the
                    // stop list is malformed.
                    gradationtype = positionparams.nextToken();
                    if (position != null) {
                         StringTokenizer gradparam
                              = new StringTokenizer(position,"/");
                         // All three stops must be present; with any other count none of them is
                         // read.
                         if (gradparam.countTokens() == 3) {
                              //ストップのカラー
                              String position1param = gradparam.nextToken();
                              //ストップのカラー
                              String position2param = gradparam.nextToken();
                              //ストップのカラー
                              String position3param = gradparam.nextToken();
                              //第１座標
                              StringTokenizer paramstops
                                   = new StringTokenizer(position1param,"-");
                              // A stop needs exactly four parts. Since '-' is the separator and
                              // empty tokens are skipped, a written minus sign vanishes:
                              // "x--5-0-0" still gives four tokens and reads red as 5.
                              if (paramstops.countTokens() == 4) {
                                   position1 = paramstops.nextToken();
                                   String red11 = paramstops.nextToken();
                                   String green11 = paramstops.nextToken();
                                   String blue11 = paramstops.nextToken();
                                   try {
                                        red1 = Integer.parseInt(red11);
                                        // Range check after parsing: values below 0 or above 255
                                        // are silently replaced by 0.
                                        if (red1<0.0 || 255.0<red1) {
                                             red1 = 0.0;
                                        }
                                   } catch (NumberFormatException e) {
                                        red1 = 0.0;
                                        System.out.println(ClassName+
                                        "gradationrgb("+
                                        "[x,y,c]-[0_255]-[0_255]-[0_255]/"+
                                        "[x,y,c]-[0_255]-[0_255]-[0_255]/"+
                                        "[x,y,c]-[0_255]-[0_255]-[0_255])"+
                                        ",type[normal,naname] "+
                                        "第１パラメータ第１項－１が不正です。");
                                   }
                                   try {
                                        green1 = Integer.parseInt(green11);
                                        if (green1<0.0 || 255.0<green1) {
                                             green1 = 0.0;
                                        }
                                   } catch (NumberFormatException e) {
                                        green1 = 0.0;
                                        System.out.println(ClassName+
                                        "gradationrgb("+
                                        "[x,y,c]-[0_255]-[0_255]-[0_255]/"+
                                        "[x,y,c]-[0_255]-[0_255]-[0_255]/"+
                                        "[x,y,c]-[0_255]-[0_255]-[0_255])"+
                                        ",type[normal,naname] "+
                                        "第１パラメータ第１項－２が不正です。");
                                   }
                                   try {
                                        blue1 = Integer.parseInt(blue11);
                                        if (blue1<0.0 || 255.0<blue1) {
                                             blue1 = 0.0;
                                        }
                                   } catch (NumberFormatException e) {
                                        blue1 = 0.0;
                                        System.out.println(ClassName+
                                        "gradationrgb("+
                                        "[x,y,c]-[0_255]-[0_255]-[0_255]/"+
                                        "[x,y,c]-[0_255]-[0_255]-[0_255]/"+
                                        "[x,y,c]-[0_255]-[0_255]-[0_255])"+
                                        ",type[normal,naname] "+
                                        "第１パラメータ第１項－３が不正です。");
                                   }
                              } else {
                                   System.out.println(ClassName+
                                   "gradationrgb("+
                                        "[x,y,c]-[0_255]-[0_255]-[0_255]/"+
                                        "[x,y,c]-[0_255]-[0_255]-[0_255]/"+
                                        "[x,y,c]-[0_255]-[0_255]-[0_255])"+
                                   ",type[normal,naname] "+
                                   "第１パラメータ第１項数が不正です。");
                              }
                              //第２座標
                              StringTokenizer paramstops2
                                   = new StringTokenizer(position2param,"-");
                              if (paramstops2.countTokens() == 4) {
                                   position2 = paramstops2.nextToken();
                                   String red21 = paramstops2.nextToken();
                                   String green21 = paramstops2.nextToken();
                                   String blue21 = paramstops2.nextToken();
                                   try {
                                        red2 = Integer.parseInt(red21);
                                        if (red2<0.0 || 255.0<red2) {
                                             red2 = 0.0;
                                        }
                                   } catch (NumberFormatException e) {
                                        red2 = 0.0;
                                        System.out.println(ClassName+
                                        "gradationrgb("+
                                        "[x,y,c]-[0_255]-[0_255]-[0_255]/"+
                                        "[x,y,c]-[0_255]-[0_255]-[0_255]/"+
                                        "[x,y,c]-[0_255]-[0_255]-[0_255])"+
                                        ",type[normal,naname] "+
                                        "第１パラメータ第２項－１が不正です。");
                                   }
                                   try {
                                        green2 = Integer.parseInt(green21);
                                        if (green2<0.0 || 255.0<green2) {
                                             green2 = 0.0;
                                        }
                                   } catch (NumberFormatException e) {
                                        green2 = 0.0;
                                        System.out.println(ClassName+
                                        "gradationrgb("+
                                        "[x,y,c]-[0_255]-[0_255]-[0_255]/"+
                                        "[x,y,c]-[0_255]-[0_255]-[0_255]/"+
                                        "[x,y,c]-[0_255]-[0_255]-[0_255])"+
                                        ",type[normal,naname] "+
                                        "第１パラメータ第２項－２が不正です。");
                                   }
                                   try {
                                        blue2 = Integer.parseInt(blue21);
                                        if (blue2<0.0 || 255.0<blue2) {
                                             blue2 = 0.0;
                                        }
                                   } catch (NumberFormatException e) {
                                        blue2 = 0.0;
                                        System.out.println(ClassName+
                                        "gradationrgb("+
                                        "[x,y,c]-[0_255]-[0_255]-[0_255]/"+
                                        "[x,y,c]-[0_255]-[0_255]-[0_255]/"+
                                        "[x,y,c]-[0_255]-[0_255]-[0_255])"+
                                        ",type[normal,naname] "+
                                        "第１パラメータ第２項－３が不正です。");
                                   }
                              } else {
                                   System.out.println(ClassName+
                                   "gradationrgb("+
                                        "[x,y,c]-[0_255]-[0_255]-[0_255]/"+
                                        "[x,y,c]-[0_255]-[0_255]-[0_255]/"+
                                        "[x,y,c]-[0_255]-[0_255]-[0_255])"+
                                   ",type[normal,naname] "+
                                   "第１パラメータ第２項数が不正です。");
                              }
                              //第３座標
                              StringTokenizer paramstops3
                                   = new StringTokenizer(position3param,"-");
                              if (paramstops3.countTokens() == 4) {
                                   position3 = paramstops3.nextToken();
                                   String red31 = paramstops3.nextToken();
                                   String green31 = paramstops3.nextToken();
                                   String blue31 = paramstops3.nextToken();
                                   try {
                                        red3 = Integer.parseInt(red31);
                                        if (red3<0.0 || 255.0<red3) {
                                             red3 = 0.0;
                                        }
                                   } catch (NumberFormatException e) {
                                        red3 = 0.0;
                                        System.out.println(ClassName+
                                        "gradationrgb("+
                                        "[x,y,c]-[0_255]-[0_255]-[0_255]/"+
                                        "[x,y,c]-[0_255]-[0_255]-[0_255]/"+
                                        "[x,y,c]-[0_255]-[0_255]-[0_255])"+
                                        ",type[normal,naname] "+
                                        "第２パラメータ第３項－１が不正です。");
                                   }
                                   try {
                                        green3 = Integer.parseInt(green31);
                                        if (green3<0.0 || 255.0<green3) {
                                             green3 = 0;
                                        }
                                   } catch (NumberFormatException e) {
                                        green3 = 0;
                                        System.out.println(ClassName+
                                        "gradationrgb("+
                                        "[x,y,c]-[0_255]-[0_255]-[0_255]/"+
                                        "[x,y,c]-[0_255]-[0_255]-[0_255]/"+
                                        "[x,y,c]-[0_255]-[0_255]-[0_255])"+
                                        ",type[normal,naname] "+
                                        "第２パラメータ第３項－２が不正です。");
                                   }
                                   try {
                                        blue3 = Integer.parseInt(blue31);
                                        if (blue3<0.0 || 255.0<blue3) {
                                             blue3 = 0.0;
                                        }
                                   } catch (NumberFormatException e) {
                                        blue3 = 0.0;
                                        System.out.println(ClassName+
                                        "gradationrgb("+
                                        "[x,y,c]-[0_255]-[0_255]-[0_255]/"+
                                        "[x,y,c]-[0_255]-[0_255]-[0_255]/"+
                                        "[x,y,c]-[0_255]-[0_255]-[0_255])"+
                                        ",type[normal,naname] "+
                                        "第２パラメータ第３項－３が不正です。");
                                   }
                              } else {
                                   System.out.println(ClassName+
                                   "gradationrgb("+
                                        "[x,y,c]-[0_255]-[0_255]-[0_255]/"+
                                        "[x,y,c]-[0_255]-[0_255]-[0_255]/"+
                                        "[x,y,c]-[0_255]-[0_255]-[0_255])"+
                                   ",type[normal,naname] "+
                                   "第２パラメータ第３項数が不正です。");
                              }
                         } else {
                              System.out.println(ClassName+
                              "gradationrgb("+
                                   "[x,y,c]-[0_255]-[0_255]-[0_255]/"+
                                   "[x,y,c]-[0_255]-[0_255]-[0_255]/"+
                                   "[x,y,c]-[0_255]-[0_255]-[0_255])"+
                              ",type[normal,naname] "+
                              "第１パラメータ数が不正です。");
                         }
                    }
                    // Besides normal and naname, oval is also accepted. Any other text reverts to
                    // normal, so GradationImage only ever receives one of these three names, in
                    // whatever case was written.
                    if (!gradationtype.equalsIgnoreCase("normal")
                         && !gradationtype.equalsIgnoreCase("naname")
                         && !gradationtype.equalsIgnoreCase("oval")) {
                         gradationtype = "normal";
                         System.out.println(ClassName
                              + "font-bold-rgbu "+
                              "第２パラメータが不正です。");
                    }
               } else {
                    System.out.println(ClassName+
                    "gradationrgb("+
                         "[x,y,c]-[0_255]-[0_255]-[0_255]/"+
                         "[x,y,c]-[0_255]-[0_255]-[0_255]/"+
                         "[x,y,c]-[0_255]-[0_255]-[0_255])"+
                    ",type[normal,naname] "+
                    "パラメータ数が不正です。");
               }
          } else {
               System.out.println(ClassName+
               "gradationrgb("+
                    "[x,y,c]-[0_255]-[0_255]-[0_255]/"+
                    "[x,y,c]-[0_255]-[0_255]-[0_255]/"+
                    "[x,y,c]-[0_255]-[0_255]-[0_255])"+
               ",type[normal,naname] "+
               "パラメータがありません。");
          }
          //文字間隔
          int spacing = 0;
          //ノーマルボールド太さ
          String boldparam
                = getParameter(
             "normalbold(w/h),between,boldtype(["+
             "round,upround,downround,hishigata,uptriangle,"+
             "downtriangle,runaname,rdnaname]/w/h)");
          // Three comma-separated fields, for example "2/2,1,round/1/1": bold width/height, letter
          // spacing, then shape name/width/height. The first and third fields fall back
          // independently of each other, and spacing is parsed from the second.
          if (boldparam != null) {
               StringTokenizer boldparams
                    = new StringTokenizer(boldparam,",");
               // With any other field count nothing here is read: no bold, spacing 0, empty shape
               // name.
               if (boldparams.countTokens() == 3) {
                    String boldparam1 = boldparams.nextToken();
                    String boldparam2 = boldparams.nextToken();
                    String boldparam3 = boldparams.nextToken();
                    StringTokenizer bparams
                         = new StringTokenizer(boldparam1,"/");
                    // Bold needs exactly width and height; otherwise both keep the default of 1,
                    // meaning no bold.
                    if (bparams.countTokens() == 2) {
                         String boldw = bparams.nextToken();
                         String boldh = bparams.nextToken();
                         try {
                              // Stored as value plus one: "0" gives 1 (no bold), "2" gives 3, and
                              // "-1" gives 0. Lower values are clamped to 0 with a message, and a
                              // value that does not parse also gives 0.
                              maxboldw = Integer.parseInt(boldw) + 1;
                              if (maxboldw<0) {
                                   maxboldw = 0;
                                   System.out.println(ClassName
                                        + "normalbold(w/h),between,"+
                                        "boldtype(["+
                                        "round,upround,downround,hishigata,"+
                                        "uptriangle,downtriangle,"+
                                        "runaname,rdnaname"+
                                        "]/w/h) "+
                                        "第２パラメータ第１項が不正です。");
                              }
                         } catch (NumberFormatException e) {
                              maxboldw = 0;
                              System.out.println(ClassName
                                   + "normalbold(w/h),between,"+
                                   "boldtype(["+
                                   "round,upround,downround,hishigata,"+
                                   "uptriangle,downtriangle,"+
                                   "runaname,rdnaname"+
                                   "]/w/h) "+
                                   "第２パラメータ第１項が不正です。");
                         }
                         try {
                              // Height follows the same rule as width, so "-3" gives -2, which is
                              // clamped to 0.
                              maxboldh = Integer.parseInt(boldh) + 1;
                              if (maxboldh < 0) {
                                   maxboldh = 0;
                                   System.out.println(ClassName
                                        + "normalbold(w/h),between,"+
                                        "boldtype(["+
                                        "round,upround,downround,hishigata,"+
                                        "uptriangle,downtriangle,"+
                                        "runaname,rdnaname"+
                                        "]/w/h) "+
                                        "第２パラメータ第２項が不正です。");
                              }
                         } catch (NumberFormatException e) {
                              maxboldh = 0;
                              System.out.println(ClassName
                                   + "normalbold(w/h),between,"+
                                   "boldtype(["+
                                   "round,upround,downround,hishigata,"+
                                   "uptriangle,downtriangle,"+
                                   "runaname,rdnaname"+
                                   "]/w/h) "+
                                   "第２パラメータ第２項が不正です。");
                         }
                    } else {
                        System.out.println(ClassName
                             + "normalbold(w/h),between,"+
                             "boldtype(["+
                             "round,upround,downround,hishigata,"+
                             "uptriangle,downtriangle,"+
                             "runaname,rdnaname"+
                             "]/w/h) "+
                             "第２パラメータ数が不正です。");
                    }
                    try {
                         // Extra pixels between letters. When spacing is above zero, the message
                         // is measured and drawn one character at a time instead of with a single
                         // drawString, and the gradient widens accordingly.
                         spacing = Integer.parseInt(boldparam2);
                         if (spacing < 0) {
                              spacing = 0;
                              System.out.println(ClassName
                                   + "normalbold(w/h),between,"+
                                   "boldtype(["+
                                   "round,upround,downround,hishigata,"+
                                   "uptriangle,downtriangle,"+
                                   "runaname,rdnaname"+
                                   "]/w/h) "+
                                   "第２パラメータ第１項が不正です。");
                         }
                    } catch (NumberFormatException e) {
                         spacing = 0;
                         System.out.println(ClassName
                              + "normalbold(w/h),between,"+
                              "boldtype(["+
                              "round,upround,downround,hishigata,"+
                              "uptriangle,downtriangle,"+
                              "runaname,rdnaname"+
                              "]/w/h) "+
                              "第２パラメータ第１項が不正です。");
                    }
                    StringTokenizer boldtypeparams
                         = new StringTokenizer(boldparam3,"/");
                    // The shape field must have exactly name, width and height; otherwise betweenw
                    // and betweenh stay 1 and boldfigure stays empty.
                    if (boldtypeparams.countTokens() == 3) {
                         String boldfamily1 = boldtypeparams.nextToken();
                         String boldfamily2 = boldtypeparams.nextToken();
                         String boldfamily3 = boldtypeparams.nextToken();
                         // An unknown shape name is reported, but it is still stored below and
                         // passed to Triming unchanged.
                         if (!boldfamily1.equalsIgnoreCase("round")
                         && !boldfamily1.equalsIgnoreCase("upround")
                         && !boldfamily1.equalsIgnoreCase("downround")
                         && !boldfamily1.equalsIgnoreCase("hishigata")
                         && !boldfamily1.equalsIgnoreCase("uptriangle")
                         && !boldfamily1.equalsIgnoreCase("downtriangle")
                         && !boldfamily1.equalsIgnoreCase("runaname")
                         && !boldfamily1.equalsIgnoreCase("rdnaname")) {
                              System.out.println(ClassName
                                   + "normalbold(w/h),between,"+
                                   "boldtype(["+
                                   "round,upround,downround,hishigata,"+
                                   "uptriangle,downtriangle,"+
                                   "runaname,rdnaname"+
                                   "]/w/h) "+
                                   "第３パラメータ第１項が不正です。");
                         }
                         // Kept exactly as written, including its case.
                         boldfigure = boldfamily1;
                         try {
                              // Also stored as value plus one, with no lower bound; "0" gives 1,
                              // and a value that does not parse gives 0.
                              betweenw = Integer.parseInt(boldfamily2) + 1;
                         } catch (NumberFormatException e) {
                              betweenw = 0;
                              System.out.println(ClassName
                                   + "normalbold(w/h),between,"+
                                   "boldtype(["+
                                   "round,upround,downround,hishigata,"+
                                   "uptriangle,downtriangle,"+
                                   "runaname,rdnaname"+
                                   "]/w/h) "+
                                   "第３パラメータ第２項が不正です。");
                         }
                         try {
                              betweenh = Integer.parseInt(boldfamily3) + 1;
                         } catch (NumberFormatException e) {
                              betweenh = 0;
                              System.out.println(ClassName
                                   + "normalbold(w/h),between,"+
                                   "boldtype(["+
                                   "round,upround,downround,hishigata,"+
                                   "uptriangle,downtriangle,"+
                                   "runaname,rdnaname"+
                                   "]/w/h) "+
                                   "第３パラメータ第３項が不正です。");
                         }
                    } else {
                         System.out.println(ClassName
                              + "normalbold(w/h),between,"+
                              "boldtype(["+
                              "round,upround,downround,hishigata,"+
                              "uptriangle,downtriangle,"+
                              "runaname,rdnaname"+
                              "]/w/h) "+
                              "第３パラメータ数が不正です。");
                    }
               } else {
                    System.out.println(ClassName
                         + "normalbold(w/h),between,"+
                         "boldtype(["+
                         "round,upround,downround,hishigata,"+
                         "uptriangle,downtriangle,"+
                         "runaname,rdnaname"+
                         "]/w/h) "+
                         "パラメータ数が不正です。");
               }
          } else {
               System.out.println(ClassName
                    + "normalbold(w/h),between,"+
                    "boldtype(["+
                    "round,upround,downround,hishigata,"+
                    "uptriangle,downtriangle,"+
                    "runaname,rdnaname"+
                    "]/w/h) "+
                    "パラメータがありません。");
          }
          //free hand用に座標軸を網羅的に取得する
          int temp_count = 0;
          // Counts consecutive parameters freepen1, freepen2, and so on, stopping at the first
          // missing number. With freepen1 to freepen3 and freepen5 present, temp_count ends at 4
          // and only three rows are read.
          int freepenw = 0;
          do {
               temp_count++;
          } while(getParameter("freepen"+temp_count) != null);
          // temp_count is one past the last present key, so count is the number of rows.
          int count = temp_count - 1;
          // Rows minus one; added to the gradient height and, halved, to its upward shift. With no
          // freepen keys it is -1.
          int freepenh = count - 1;
          String[] xy;
          if (count > 0) {
               xy = new String[count];
               for(int j=0; j<count; j++) {
                    xy[j] = getParameter("freepen"+(j+1));
                    // Widest row length minus one: rows "*.*" and "**" give 2. The value is added
                    // to the gradient width.
                    if (freepenw < xy[j].length() - 1) {
                         freepenw = xy[j].length() - 1;
                    }
               }
          } else {
               // With no rows, xy holds the single row "*" and freepenw stays 0. trimingImage
               // treats any single one-character row as no pattern, so this case alone does not
               // force the Triming pass.
               xy = new String[1];
               xy[0] = "*";
               freepenw = 0;
               System.out.println(ClassName + "freepen パラメータ"+
                         "がありません。");
          }

          //外枠と3D枠のパラメータ
          int tri0counts = 0;
          // Same scan as for freepen: numbered keys from 1 upward, stopping at the first gap.
          do {
               tri0counts++;
          } while(getParameter(
                    "frame(leftup3dcolor-rightdown3dcolor-size,"+
                         "outframecolor-size)"+tri0counts) != null);
          // All five arrays share this length, possibly zero, and embossImage walks the three
          // colour arrays in parallel by index, so they must stay the same length.
          int temp_frameamount = tri0counts - 1;
          //3D枠の左上カラー
          Color[] frameflexs1 = new Color[temp_frameamount];
          //外枠のカラー
          Color[] frameflexs2 = new Color[temp_frameamount];
          //3D枠の右下カラー
          Color[] tri0s = new Color[temp_frameamount];
          //3D枠の太さ
          int[] frameflexxs1 = new int[temp_frameamount];
          //外枠の太さ
          int[] tri0xs = new int[temp_frameamount];

          // Each item has the form "ffffff-808080-2,000000-1": top-left 3D colour, bottom-right 3D
          // colour and 3D size, then outer colour and outer size. Colours are hex and fall back to
          // black; sizes fall back to 0.
          if (temp_frameamount > 0) {
               for(int j=0; j<temp_frameamount; j++) {
                    String tri0 = getParameter(
                    "frame(leftup3dcolor-rightdown3dcolor-size,"+
                    "outframecolor-size)"+(j+1));
                              //１段目
                              StringTokenizer tri0params
                                   = new StringTokenizer(tri0,",");
                              // With a wrong part count none of this item's entries is set, and
                              // they keep the array defaults.
                              if (tri0params.countTokens() == 2) {
                                   //１段目FlexとSize
                                   String frameflexparam = tri0params.nextToken();
                                   //２段目FlexとSize
                                   String tri0param = tri0params.nextToken();
                                   StringTokenizer frameflexparams
                                        = new StringTokenizer(frameflexparam,"-");
                                   // The 3D part needs exactly three '-' parts; a negative size
                                   // cannot be written because '-' is the separator.
                                   if (frameflexparams.countTokens() == 3) {
                                        String frameflexparam1 = frameflexparams.nextToken();
                                        String frameflexparam2 = frameflexparams.nextToken();
                                        String frameflexparam3 = frameflexparams.nextToken();
                                        //１段目RGB
                                        try {
                                             frameflexs1[j]=
                                                  new Color(Integer.parseInt(
                                                       frameflexparam1 ,16));
                                        } catch (NumberFormatException e) {
                                             frameflexs1[j]= Color.black;
                                             System.out.println(ClassName
                                                  + "frame(leftup3dcolor-rightdown3dcolor-size,"+
                                                       "outframecolor-size)"+(j+1)
                                                  + " 第１パラメータ"
                                                  + " 第２項が不正です。");
                                        }
                                        //１段目RGB
                                        try {
                                             // The second part is the bottom-right 3D colour. It
                                             // is stored in tri0s, which is passed to embossImage
                                             // as rightdowncolors.
                                             tri0s[j]=
                                                  new Color(Integer.parseInt(
                                                       frameflexparam2 ,16));
                                        } catch (NumberFormatException e) {
                                             tri0s[j]= Color.black;
                                             System.out.println(ClassName
                                                  + "frame(leftup3dcolor-rightdown3dcolor-size,"+
                                                       "outframecolor-size)"+(j+1)
                                                  + " 第１パラメータ"
                                                  + " 第３項が不正です。");
                                        }
                                        //１段目Size
                                        try {
                                             // 3D frame thickness, passed as threedsizes; not
                                             // range-checked, so a negative number parsed here
                                             // stays negative.
                                             frameflexxs1[j] = Integer.parseInt(frameflexparam3);
                                        } catch (NumberFormatException e) {
                                             frameflexxs1[j] = 0;
                                             System.out.println(ClassName+
                                                  "frame(leftup3dcolor-rightdown3dcolor-size,"+
                                                       "outframecolor-size)"+(j+1)+
                                                  " 第１パラメータ 第２項が不正です。");
                                        }
                                   } else {
                                       System.out.println(ClassName+
                                             "frame(leftup3dcolor-rightdown3dcolor-size,"+
                                                  "outframecolor-size)"+(j+1)+
                                             " 第１パラメータ 項数が不正です。");
                                   }
                                   StringTokenizer outframeparams
                                        = new StringTokenizer(tri0param,"-");
                                   // The outer part needs exactly colour and size.
                                   if (outframeparams.countTokens() == 2) {

                                        String tri0param1 = outframeparams.nextToken();
                                        String tri0param2 = outframeparams.nextToken();
                                        //２段目RGB
                                        try {
                                             // The outer frame colour goes into frameflexs2, which
                                             // is passed as outframecolors. Its length is what
                                             // embossImage tests to decide whether any frame
                                             // exists.
                                             frameflexs2[j]=
                                             new Color(Integer.parseInt(tri0param1,16));
                                        } catch (NumberFormatException e) {
                                             frameflexs2[j]=
                                                       Color.black;
                                             System.out.println(ClassName
                                                  + "frame(leftup3dcolor-rightdown3dcolor-size,"+
                                                       "outframecolor-size)"+(j+1)
                                                  + " 第２パラメータ"
                                                  + " 第１項が不正です。");
                                        }
                                        //２段目Size
                                        try {
                                             // Outer frame thickness, passed as outframesizes.
                                             tri0xs[j] = Integer.parseInt(tri0param2);
                                        } catch (NumberFormatException e) {
                                             tri0xs[j] = 0;
                                             System.out.println(ClassName+
                                                  "frame(leftup3dcolor-rightdown3dcolor-size,"+
                                                       "outframecolor-size)"+(j+1)+
                                                  " 第２パラメータ 第２項が不正です。");
                                        }
                                   } else {
                                       System.out.println(ClassName+
                                             "frame(leftup3dcolor-rightdown3dcolor-size,"+
                                                       "outframecolor-size)"+(j+1)+
                                             " 第２パラメータ 項数が不正です。");
                                   }

                    } else {
                        System.out.println(ClassName+
                              "frame(leftup3dcolor-rightdown3dcolor-size,"+
                              "outframecolor-size)"+(j+1)+
                              " パラメータ数が不正です。");
                    }
               }
          } else {
               System.out.println(ClassName+
                    "frame(leftup3dcolor-rightdown3dcolor-size,"+
                              "outframecolor-size) パラメータがありません。");
          }

          //アウトライン
          int flexxs1 = 0;
          // Edge shapes and sizes for the four sides: slot 1 is top, 2 right, 3 bottom, 4 left.
          // Each defaults to sin with size 0.
          int flexxs2 = 0;
          int flexxs3 = 0;
          int flexxs4 = 0;

          // Only sin, centerstraight and straight are stored. An unknown name keeps the current
          // value, and its size is still parsed.
          String flexflag1 = "sin";
          String flexflag2 = "sin";
          String flexflag3 = "sin";
          String flexflag4 = "sin";

          // Value like "straight/10": shape name, then size as a decimal integer.
          String outlineparam
                = getParameter("topline([sin,centerstraight,straight]/maxsize)");
          if (outlineparam != null) {
               StringTokenizer outlineparams
                    = new StringTokenizer(outlineparam,"/");
               if (outlineparams.countTokens() == 2) {
                    String flexflag1param = outlineparams.nextToken();
                    String flexflag2param = outlineparams.nextToken();
                    // Case is ignored on input, but the stored value is always the lower-case
                    // constant.
                    if (flexflag1param.equalsIgnoreCase("sin")) {
                         flexflag1 = "sin";
                    } else if(flexflag1param.
                                       equalsIgnoreCase("centerstraight")) {
                         flexflag1 = "centerstraight";
                    } else if(flexflag1param.equalsIgnoreCase("straight")) {
                         flexflag1 = "straight";
                    } else {
                         System.out.println(ClassName
                         +"topline([sin,centerstraight,straight]/maxsize) "+
                              "パラメータ 第１項が不正です。");
                    }
                    try {
                         // The size is not range-checked; a value that does not parse gives 0.
                         flexxs1= Integer.parseInt(flexflag2param);
                    } catch (NumberFormatException e) {
                         flexxs1=0;
                         System.out.println(ClassName+
                         "topline([sin,centerstraight,straight]/maxsize) "+
                              "パラメータ 第２項が不正です。");
                    }
               } else {
                   System.out.println(ClassName+
                   "topline([sin,centerstraight,straight]/maxsize) "+
                              "パラメータ項数が不正です。");
               }
          } else {
               System.out.println(ClassName+
               "topline([sin,centerstraight,straight]/maxsize) "+
                         "パラメータがありません。");
          }

          // The bottom edge fills slot 3, so flexflag3 and flexxs3 hold the bottom settings.
          String outlineparam2
                = getParameter("bottomline([sin,centerstraight,straight]/maxsize)");
          if (outlineparam2 != null) {
               StringTokenizer outlineparams
                    = new StringTokenizer(outlineparam2,"/");
               if (outlineparams.countTokens() == 2) {
                    String flexflag3param = outlineparams.nextToken();
                    String flexflag4param = outlineparams.nextToken();
                    if (flexflag3param.equalsIgnoreCase("sin")) {
                         flexflag3 = "sin";
                    } else if(flexflag3param.
                                       equalsIgnoreCase("centerstraight")) {
                         flexflag3 = "centerstraight";
                    } else if(flexflag3param.equalsIgnoreCase("straight")) {
                         flexflag3 = "straight";
                    } else {
                         System.out.println(ClassName+
                         "bottomline([sin,centerstraight,straight]/maxsize) "+
                              "パラメータ 第１項が不正です。");
                    }
                    try {
                         flexxs3= Integer.parseInt(flexflag4param);
                    } catch (NumberFormatException e) {
                         flexxs3=0;
                         System.out.println(ClassName+
                         "bottomline([sin,centerstraight,straight]/maxsize) "+
                              "パラメータ 第２項が不正です。");
                    }
               } else {
                   System.out.println(ClassName+
                   "bottomline([sin,centerstraight,straight]/maxsize) "+
                              "パラメータ項数が不正です。");
               }
          } else {
               System.out.println(ClassName+
               "bottomline([sin,centerstraight,straight]/maxsize) "+
                         "パラメータがありません。");
          }
          // The right edge fills slot 2 and the left edge slot 4, which is why Figure.figureImage
          // receives the slots in the order 1, 3, 2, 4: top, bottom, right, left.
          String outlineparam3
                = getParameter("rightline([sin,centerstraight,straight]/maxsize)");
          if (outlineparam3 != null) {
               StringTokenizer outlineparams
                    = new StringTokenizer(outlineparam3,"/");
               if (outlineparams.countTokens() == 2) {
                    String flexflag1param = outlineparams.nextToken();
                    String flexflag2param = outlineparams.nextToken();
                    if (flexflag1param.equalsIgnoreCase("sin")) {
                         flexflag2 = "sin";
                    } else if(flexflag1param.
                                       equalsIgnoreCase("centerstraight")) {
                         flexflag2 = "centerstraight";
                    } else if(flexflag1param.equalsIgnoreCase("straight")) {
                         flexflag2 = "straight";
                    } else {
                         System.out.println(ClassName+
                         "rightline([sin,centerstraight,straight]/maxsize) "+
                              "パラメータ 第１項が不正です。");
                    }
                    try {
                         flexxs2= Integer.parseInt(flexflag2param);
                    } catch (NumberFormatException e) {
                         flexxs2=0;
                         System.out.println(ClassName+
                         "rightline([sin,centerstraight,straight]/maxsize) "+
                              "パラメータ 第２項が不正です。");
                    }
               } else {
                   System.out.println(ClassName+
                   "rightline([sin,centerstraight,straight]/maxsize) "+
                              "パラメータ項数が不正です。");
               }
          } else {
               System.out.println(ClassName+
               "rightline([sin,centerstraight,straight]/maxsize) "+
                         "パラメータがありません。");
          }
          String outlineparam4
                = getParameter("leftline([sin,centerstraight,straight]/maxsize)");
          if (outlineparam4 != null) {
               StringTokenizer outlineparams
                    = new StringTokenizer(outlineparam4,"/");
               if (outlineparams.countTokens() == 2) {
                    String flexflag1param = outlineparams.nextToken();
                    String flexflag2param = outlineparams.nextToken();
                    if (flexflag1param.equalsIgnoreCase("sin")) {
                         flexflag4 = "sin";
                    } else if(flexflag1param.
                                       equalsIgnoreCase("centerstraight")) {
                         flexflag4 = "centerstraight";
                    } else if(flexflag1param.equalsIgnoreCase("straight")) {
                         flexflag4 = "straight";
                    } else {
                         System.out.println(ClassName+
                         "leftline([sin,centerstraight,straight]/maxsize) "+
                              "パラメータ 第１項が不正です。");
                    }
                    try {
                         flexxs4= Integer.parseInt(flexflag2param);
                    } catch (NumberFormatException e) {
                         flexxs4=0;
                         System.out.println(ClassName+
                         "leftline([sin,centerstraight,straight]/maxsize) "+
                              "パラメータ 第２項が不正です。");
                    }
               } else {
                   System.out.println(ClassName+
                   "leftline([sin,centerstraight,straight]/maxsize) "+
                              "パラメータ項数が不正です。");
               }
          } else {
               System.out.println(ClassName+
               "leftline([sin,centerstraight,straight]/maxsize) "+
                         "パラメータがありません。");
          }

          //3次元形状を指定
          double roundx = 0;
          double roundy = 0;
          // Two angles in whole degrees, width then height axis, converted to radians for
          // ThreedRound; a missing or malformed value leaves 0.
          String roundparam = getParameter("3droundkakudo(w/h)");
          if (roundparam != null) {
               StringTokenizer roundparams
                    = new StringTokenizer(roundparam,"/");
               if (roundparams.countTokens() == 2) {
                    String roundx1 = roundparams.nextToken();
                    String roundy1 = roundparams.nextToken();
                    try {
                         // Conversion example: 90 gives 90 / 180 × π ≈ 1.5708. Integer.parseInt
                         // rejects fractions such as "22.5", which fall back to 0.
                         roundx = Integer.parseInt(roundx1) / 180.0 * Math.PI;
                    } catch (NumberFormatException e) {
                         roundx = 0;
                         System.out.println(ClassName+
                         "3droundkakudo(w/h) パラメータ 第１項が不正です。");
                    }
                    try {
                         roundy = Integer.parseInt(roundy1) / 180.0 * Math.PI;
                    } catch (NumberFormatException e) {
                         roundy = 0;
                         System.out.println(ClassName+
                         "3droundkakudo(w/h) パラメータ 第２項が不正です。");
                    }
               } else {
                   System.out.println(ClassName+
                   "3droundkakudo(w/h) パラメータ項数が不正です。");
               }
          } else {
              System.out.println(ClassName+
              "3droundkakudo(w/h) パラメータがありません。");
         }
         //表示するメッセージ
          String messageparam = getParameter("message");
          //メッセージの表示位置と幅
          int xposition = 0;
          int yposition = 0;
          int stringlength = 0;
          // Computes the baseline start so the message is centred in the applet. Without a
          // message, x, y and width all stay 0.
          if (messageparam != null) {
               // With spacing, the width is the sum of each character width plus spacing. For
               // three 10-pixel characters and spacing 2 the total is 36, and the trailing spacing
               // is removed to give 34.
               if (spacing>0) {
                    int totalstringwidth = 0;
                    char[] chars = new char[messageparam.length()];
                    messageparam.getChars(0,
                         messageparam.length(),chars,0);
                    for (int j=0; j<messageparam.length(); j++) {
                         totalstringwidth =
                              totalstringwidth
                              + getFontMetrics(font).charWidth(chars[j])
                              + spacing;
                    }
                    // Centred horizontally: in a 200-wide applet a 34-pixel message starts at (200
                    // - 34) / 2 = 83.
                    xposition = (this.getSize().width -
                         (totalstringwidth - spacing))/2;
                    // Vertically centres the line box and moves to its baseline: ascent 16, height
                    // 20, applet height 100 gives 16 + 40 = 56.
                    yposition = fontupspace + (this.getSize().height -
                         fontheight)/2;
                    stringlength = totalstringwidth-spacing;
               } else {
                    // Without spacing, stringWidth of the whole message gives the width, and x
                    // centres that width in the same way.
                    stringlength = getFontMetrics(font).stringWidth(messageparam);
                    //文字の開始座標
                    xposition
                         = (this.getSize().width
                         - getFontMetrics(font).stringWidth(messageparam))/2;
                    yposition = fontupspace + (this.getSize().height -
                         fontheight)/2;
               }
          } else {
               System.out.println(ClassName+"message パラメータがありません。");
          }
          //ダブルバッファリング
          ScrImage = createImage(this.getSize().width,this.getSize().height);
          ScrGC = ScrImage.getGraphics();

          // Any exception thrown in the stages below is caught at the end and ends init without a
          // message; ScrImage stays as it was at that point.
          try {
               //イメージの描画完了待ち
               MediaTracker tracker = new MediaTracker(this);
               //第１ステップ
               //文字列の表示・リサイズ・トリミング・ボールド
               Image ScrImage0 = trimingImage(messageparam,font,
                    xposition+locax,yposition+locay,spacing,
                    resizew,resizeh,trimingw,trimingh,
                    maxboldw,maxboldh,boldfigure,betweenw,betweenh,xy);
               // When the message is offset, the drawn text is copied onto a fresh white-filled
               // image at 0,0; otherwise the image from trimingImage goes straight to Figure. The
               // offset itself was already applied when the text was drawn.
               Image ScrGCI0 = createImage(this.getSize().width,this.getSize().height);
               if (locax != 0 || locay != 0) {
                    Graphics ScrGCI0g = ScrGCI0.getGraphics();
                    ScrGCI0g.setColor(Color.white);
                    ScrGCI0g.fillRect(0,0,
                         this.getSize().width,this.getSize().height);
                    ScrGCI0g.drawImage(ScrImage0,0,0,this);
               } else {
                    // No copy is made in this case; ScrGCI0 simply refers to ScrImage0.
                    ScrGCI0 = ScrImage0;
               }
               //第２ステップ
               //外枠の変形（上・下・右・左）
               Image ScrGCI2 = new Figure(this).figureImage(ScrGCI0,
                    flexflag1,flexflag3,flexflag2,flexflag4,
                    flexxs1,flexxs3,flexxs2,flexxs4);
               //背景・影・枠
               Image ScrGCI3 = embossImage(ScrGCI2,Bgcolor,shadowc,shadowx,shadowy,
                    frameflexs2,tri0xs,frameflexs1,tri0s,frameflexxs1);
               //文字部分を判定するための白黒イメージの画素配列
               Image ScrGCIa = createImage(this.getSize().width,this.getSize().height);
               // Builds the letter mask. The reshaped image from Figure is drawn over white, and
               // its pixels are grabbed into n3 in row-major order, index h * width + j.
               Graphics ScrGCIa1 = ScrGCIa.getGraphics();
               int[] n3 = new int[this.getSize().width*this.getSize().height];
               PixelGrabber ScrPix3 = new PixelGrabber(ScrGCIa,
                         0,0,this.getSize().width, this.getSize().height,
                         n3,0,this.getSize().width);
               ScrGCIa1.setColor(Color.white);
               ScrGCIa1.fillRect(0,0,this.getSize().width,this.getSize().height);
               // The grabber was created earlier, but grabPixels runs only after this drawImage,
               // so it reads the finished drawing.
               ScrGCIa1.drawImage(ScrGCI2,0,0,this);
               try {
                    // An interrupted grab is not reported; the pipeline continues with whatever n3
                    // holds.
                    ScrPix3.grabPixels();
               } catch (InterruptedException e) {
               }
               //第３ステップ
               //グラデーションイメージの作成
               Image ScrGCI10
                    = new GradationImage(this).makeGradation(gradationtype,position1 ,
                         red1,green1,blue1,
                         position2,red2,green2,blue2,
                         position3,red3,green3,blue3);
               // Blank canvas for the scaled gradient. Its pixels are grabbed into n with the same
               // indexing as n3, so the two arrays line up pixel for pixel.
               Image ScrGCI1 = createImage(this.getSize().width,
                         this.getSize().height);
               Graphics ScrGCI1g = ScrGCI1.getGraphics();
               //色情報の取得
               int[] n = new int[this.getSize().width*this.getSize().height];
               PixelGrabber ScrGCIPix = new PixelGrabber(ScrGCI1,
                         0,0,this.getSize().width, this.getSize().height,
                         n,0,this.getSize().width);
               // The canvas is tracked under id 1, and the composite later under id 0. In the size
               // formulas below, zoom = (height + resizeh) / height: 100 and 20 give 1.2. The
               // gradient width is (stringlength + fontheight + spacing × (letters - 1) - trimingw
               // + maxboldw + betweenw + freepenw) × (width + resizew) / width, truncated. For
               // example 60 + 20 + 0 - 0 + 1 + 1 + 0 = 82, times 240 / 200, gives 98.
               tracker.addImage(ScrGCI1,1);
               //ズーム率
               float zoom = (float)(this.getSize().height+resizeh)
                    / this.getSize().height;
               //グラデーションの出力幅・高さ
               int stringwidth = (int)((float)(stringlength+fontheight
                         +spacing*(messageparam.length()-1)
                         -trimingw+maxboldw+betweenw+freepenw)
                         * (this.getSize().width+resizew)
                         / this.getSize().width);
               // Height: (ascent + descent - trimingh + maxboldh + betweenh + freepenh + 3) × zoom
               // + 1, truncated, then plus 2. With 16 + 4 - 0 + 1 + 1 - 1 + 3 = 24 and zoom 1.2
               // this is 28.8 + 1 = 29.8, so 29 and then 31.
               int stringheight = (int)((fontupspace+fontdownspace
                         -trimingh+maxboldh+betweenh+freepenh+3)
                         * zoom + 1.0F) + 1 + 1;
               //第４ステップ
               ScrGCI1g.drawImage(ScrGCI10.getScaledInstance(
                         stringwidth,stringheight,Image.SCALE_SMOOTH),
                         (this.getSize().width-stringwidth)/2+
                         locax,yposition
                              -(int)((fontupspace
                                   -trimingh/2+maxboldh/2+1
                                   +betweenh/2+1+freepenh/2+1)
                              * zoom + 1.0F)+locay,this);
               // The gradient is drawn centred plus locax. Its top is the baseline minus (ascent -
               // trimingh/2 + maxboldh/2 + 1 + betweenh/2 + 1 + freepenh/2 + 1) × zoom + 1,
               // truncated, using integer halves. With the numbers above: 16 + 1 + 1 + 1 = 19,
               // times 1.2 plus 1 gives 23, so the top is 56 - 23 = 33. The wait below completes
               // before the pixels are grabbed.
               try {
                    //イメージの取得終了まで待つ
                    tracker.waitForID(1);
               } catch (InterruptedException e) {
                    // Interruption abandons init before anything reaches ScrImage, since ScrGC is
                    // drawn to only at the very end.
                    return;
               }
               try {
                    // The gradient colours are grabbed into n; an interrupt is not reported.
                    ScrGCIPix.grabPixels();
               } catch (InterruptedException e) {
               }

               //文字部分にグラデーションの色を置き、背景・枠のイメージとマージする
               Image ScrGCI11 = createImage(this.getSize().width,this.getSize().height);
               // Composite image tracked under id 0; it is waited on before the rotation stage
               // reads it.
               Graphics ScrGCI12 = ScrGCI11.getGraphics();
               tracker.addImage(ScrGCI11,0);
               // Layers from the bottom up: background colour, then the embossed image with shadow
               // and frames, then the gradient over the letter pixels.
               ScrGCI12.setColor(Bgcolor);
               ScrGCI12.fillRect(0,0,this.getSize().width,this.getSize().height);
               // If embossImage returned null, only the background colour is under the gradient.
               if (ScrGCI3 != null) {
                    ScrGCI12.drawImage(ScrGCI3,0,0,this);
               }
               // Only pixels in the mask exactly equal to opaque black, 0xFF000000, take the
               // gradient colour. Pixels with any other value keep what the embossed image put
               // there. Each pixel is painted as a one-point line.
               for (int h=0; h<this.getSize().height; h++) {
                    for (int j=0; j<this.getSize().width; j++) {
                         //黒（文字部分）の画素
                         if (n3[h*this.getSize().width+j] == Color.black.getRGB()) {
                              // new Color(int) keeps only the red, green and blue bits of the
                              // grabbed value.
                              ScrGCI12.setColor(new Color(n[h*this.getSize().width+j]));
                              ScrGCI12.drawLine(j,h,j,h);
                         }
                    }
               }
               // Waits on id 0 so the composite is complete before ThreedRound reads it.
               try {
                    //イメージの取得終了まで待つ
                    tracker.waitForID(0);
               } catch (InterruptedException e) {
                    return;
               }
               //第５ステップ
               //３次元の回転
               Image ScrGCIb = new ThreedRound(this).threedRoundImage(ScrGCI11,roundx,roundy);
               // ThreedRound receives the composite and the two radian angles. Its result is the
               // only thing ever drawn into the on-screen buffer.
               ScrGC.drawImage(ScrGCIb,0,0,this);
          } catch(Exception e) {
               // Any exception from the whole pipeline ends init here without a message.
               return;
          }
     }

     /**
      * Copies the buffer prepared by init; nothing is recomputed here, so every repaint shows the
      * same picture.
      */
     public void paint(Graphics g) {
          // Both fields are assigned partway through init, so this check skips drawing until they
          // exist.
          if (ScrImage != null && ScrGC != null) {
               g.drawImage(ScrImage,0,0,this);
          }
     }

     //文字列を描画し、リサイズ・トリミングしたイメージを返す
     private Image trimingImage(
          String trimingstring,Font font,
          int xposition,int yposition,int spacing,
          int resizew,int resizeh,int trimingw,int trimingh,
          int maxboldw,int maxboldh,String boldfigure,
          int betweenw,int betweenh,String[] xy) {
          // The text is drawn black on a white canvas the size of the applet; init later treats
          // only exactly black pixels as letters.
          Image stringImage = createImage(this.getSize().width,this.getSize().height);
          Graphics stringGC = stringImage.getGraphics();
          //背景
          stringGC.setColor(Color.white);
          stringGC.fillRect(0,0,this.getSize().width,this.getSize().height);
          // Uses the caller's font, so the positions computed in init from the same metrics match
          // what is drawn here.
          stringGC.setFont(font);
          stringGC.setColor(Color.black);
          // Spacing 0 draws the whole string at once. Otherwise each character is placed at
          // xposition plus the widths and spacings before it: with 10-pixel characters and spacing
          // 2 they start at x, x + 12 and x + 24.
          if (spacing == 0) {
               stringGC.drawString(trimingstring,xposition,yposition);
          } else {
               char[] chars = new char[trimingstring.length()];
               trimingstring.getChars(0,trimingstring.length(),chars,0);
               int totalwidth = 0;
               for (int j=0; j<trimingstring.length(); j++) {
                    stringGC.drawChars(chars,j,1,xposition+totalwidth,yposition);
                    totalwidth =
                         totalwidth
                         + getFontMetrics(font).charWidth(chars[j])
                         + spacing;
               }
          }
          //第０ステップ
          //画像をリサイズ
          if (resizew != 0 || resizeh != 0) {
               // Scales the whole canvas, not just the text, to (width + resizew) × (height +
               // resizeh). With width 200 and resizew 40 the scaled image is 240 wide.
               Image resizedImage = createImage(this.getSize().width+resizew,
                         this.getSize().height+resizeh);
               Graphics resizedGC = resizedImage.getGraphics();
               // drawImage maps the full source rectangle onto the full destination rectangle,
               // filling any transparent source pixels with white.
               resizedGC.drawImage(stringImage,0,0,
                         this.getSize().width+resizew,this.getSize().height+resizeh,
                         0,0,this.getSize().width,this.getSize().height,
                         Color.white,this);
               // The original canvas is cleared before the scaled copy is drawn back, so none of
               // the unscaled text remains.
               stringGC.setColor(Color.white);
               stringGC.fillRect(0,0,this.getSize().width,this.getSize().height);
               // The scaled copy is shifted back by half the size change to keep it centred. A
               // 240-wide copy lands at x = -20, so the old centre at 100 stays at 100. For
               // resizew -40 it is 160 wide and lands at x = 20.
               stringGC.drawImage(resizedImage,-resizew/2,-resizeh/2,this);
          }
          //第１ステップ
          //画像をトリミング
          Image resultImage;
          // Skips Triming when there is no trim, no bold (values of 1 or less), no between setting
          // of 1 or more above the base, and the freepen pattern is a single one-character row.
          // Any one of these set forces the Triming pass.
          if (trimingw <= 0 && trimingh <= 0
               && maxboldw <= 1 && maxboldh <= 1
               && betweenw <= 1 && betweenh <= 1
               && xy.length == 1 && xy[0].length() == 1) {
               resultImage = stringImage;
          } else {
               // Triming receives the stored plus-one bold and between values as they are, along
               // with the shape name and pattern rows.
               resultImage
                    = new Triming(this).trimingImage(stringImage,trimingw,trimingh,
                         maxboldw,maxboldh,boldfigure,betweenw,betweenh,xy);
          }
          return resultImage;
     }
     //白黒の文字イメージの色を置き換え、影と枠を付ける
     private Image embossImage(
          //白黒の文字イメージ
          Image image,
          //背景色・影色
          Color Bgcolor,Color shadowcolor,
          //影の位置
          int shadowx,int shadowy,
          //外枠の色・太さ
          Color[] outframecolors,
          int[] outframesizes,
          //3D枠の左上色
          Color[] leftupcolors,
          //3D枠の右下色・太さ
          Color[] rightdowncolors,
          int[] threedsizes) {
          //どの色とも重ならない背景用の代替色を探す
          Color bgmark = Color.white;
          // Finds a colour for the background that differs from every frame colour and the shadow
          // colour. It starts from white and darkens on each clash; Color.darker scales each
          // component by 0.7, so white becomes 178, 178, 178 next.
          boolean bgmarkflag = false;
          while (!bgmarkflag) {
               bgmarkflag = true;
               // Within one frame index the else-if checks stop at the first clash; one clash is
               // enough to force another darkening pass.
               for(int j=0; j<outframecolors.length; j++) {
                    if (outframecolors[j].equals(bgmark)) {
                         bgmarkflag = false;
                    } else if (leftupcolors[j].equals(bgmark)) {
                         bgmarkflag = false;
                    } else if (rightdowncolors[j].equals(bgmark)) {
                         bgmarkflag = false;
                    }
               }
               // The shadow colour is tested even when there are no frames, so a white shadow
               // alone pushes bgmark to the next darker grey.
               if (shadowcolor.equals(bgmark)) {
                    bgmarkflag = false;
               }
               if (!bgmarkflag) {
                    // After darkening, the loop rechecks every colour from the start, since the
                    // new shade may clash with a different one.
                    bgmark = bgmark.darker();
               }
          }
          //文字用の代替色も同様に探す
          Color lettermark = bgmark.darker();
          // The letter colour starts one step darker than bgmark and must differ from every frame
          // colour, the shadow colour and bgmark itself.
          boolean lettermarkflag = false;
          while (!lettermarkflag) {
               lettermarkflag = true;
               for(int j=0; j<outframecolors.length; j++) {
                    if (outframecolors[j].equals(lettermark)) {
                         lettermarkflag = false;
                    } else if (leftupcolors[j].equals(lettermark)) {
                         lettermarkflag = false;
                    } else if (rightdowncolors[j].equals(lettermark)) {
                         lettermarkflag = false;
                    }
               }
               // In this chain a shadow clash is checked first and the bgmark test runs only when
               // the shadow does not match; either clash forces one more darkening step.
               if (shadowcolor.equals(lettermark)) {
                    lettermarkflag = false;
               } else if (bgmark.equals(lettermark)) {
                    lettermarkflag = false;
               }
               if (!lettermarkflag) {
                    lettermark = lettermark.darker();
               }
          }
          // Maps the pure white and pure black of the mask to the two colours just found, so in
          // markedImage letters and background never share a colour with any frame or the shadow.
          TwoColorChangeFilter filter
               = new TwoColorChangeFilter(
                    //白を背景用の代替色へ
                    255,255,255,
                    bgmark.getRed(),
                    bgmark.getGreen(),
                    bgmark.getBlue(),
                    //黒を文字用の代替色へ
                    0,0,0,
                    lettermark.getRed(),
                    lettermark.getGreen(),
                    lettermark.getBlue());
                    //白黒の文字イメージに適用
          Image markedImage = createImage(new FilteredImageSource(
                    image.getSource(), filter));
          Image embossedImage;
          // The frame stage runs when at least one frame entry exists or either shadow offset is
          // positive. A zero or negative offset with no frames skips it.
          if (outframecolors.length > 0 || (shadowx > 0 || shadowy > 0)) {
               embossedImage = new ThreeDFrame(this).makeFrame(
                         markedImage, Bgcolor,
                    bgmark,lettermark,shadowcolor,
                    shadowx,shadowy,
                    outframecolors,
                    outframesizes,
                    leftupcolors,
                    rightdowncolors,
                    threedsizes);
          } else {
               // On this path the input image is returned as given, still black on white, and init
               // draws it over the background colour before painting the gradient.
               embossedImage = image;
          }
          return embossedImage;
     }
}
