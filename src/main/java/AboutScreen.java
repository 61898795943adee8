/*
 * About screen that draws seven fixed lines of application, version, platform and contact text
 * centred under the title; the right soft key returns to screen 0.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

final class AboutScreen extends AppCanvas {

  private LocationAlarm midlet = null;
  public AboutScreen(LocationAlarm midlet) {
    //Assign Reference to MidLet
    this.midlet = midlet;
    this.setTitle("About");
    // Only the right soft key has a label, matching the only key keyPressed acts on.
    this.setSoftKeyLabels(" ", "OK");
  }
  protected final void paint(Graphics g) {
	String text1 = "Location Alarm";
	String text2 = "Version : 1.1.0";
	String text3 = "Platform: MIDP 2.0 SE";
	String text4 = "Developed By";
	String text5 = "http://www.vendor";
	String text6 = ".example/LocationAlarm";
	String text7 = "support@vendor.example";

    //Call Parent
    super.paint(g);
    //Select appropriate font & set it into graphics
    Font f = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN,
        Font.SIZE_SMALL);
    int lineHeight = f.getHeight() + 4;
    int currentX, currentY;
    //Text1
    currentX = (width - f.substringWidth(text1, 0, text1.length())) / 2 - 5;
    // The block starts four line heights above the vertical middle: with height 208 and line
    // height 20, y runs 24, 44 and so on to 144, two line heights below the middle.
    currentY = (height / 2) - (lineHeight << 2);
    g.drawString(text1, currentX, currentY, Graphics.LEFT | Graphics.TOP);
    //Text2
    currentY += lineHeight;
    currentX = (width - f.substringWidth(text2, 0, text2.length())) / 2 - 5;
    g.drawString(text2, currentX, currentY, Graphics.LEFT | Graphics.TOP);
    //Text3
    currentY += lineHeight;
    currentX = (width - f.substringWidth(text3, 0, text3.length())) / 2 - 5;
    g.drawString(text3, currentX, currentY, Graphics.LEFT | Graphics.TOP);
    //Text4
    currentY += lineHeight;
    currentX = (width - f.substringWidth(text4, 0, text4.length())) / 2 - 5;
    g.drawString(text4, currentX, currentY, Graphics.LEFT | Graphics.TOP);
    //Text5
    currentY += lineHeight;
    currentX = (width - f.substringWidth(text5, 0, text5.length())) / 2 - 5;
    g.drawString(text5, currentX, currentY, Graphics.LEFT | Graphics.TOP);
    //Text6
    currentY += lineHeight;
    currentX = (width - f.substringWidth(text6, 0, text6.length())) / 2 - 5;
    g.drawString(text6, currentX, currentY, Graphics.LEFT | Graphics.TOP);
    //Text7
    currentY += lineHeight;
    currentX = (width - f.substringWidth(text7, 0, text7.length())) / 2 - 5;
    g.drawString(text7, currentX, currentY, Graphics.LEFT | Graphics.TOP);
  }
  protected final void keyPressed(int keyCode) {
    switch(keyCode) {
	//Right Soft Key
	case -7:
		midlet.showScreen(0);
		break;
    //Left Soft Key
    case -6:
  	    break;
    }
  }
}
