/*
 * Draws a translucent dark layer over its box area and a bordered caption strip along the bottom
 * with the text centred in it. Only width and height from setBounds are used, and paint needs text
 * set, since it measures its length.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

final class DialogBox {
  //Text & SubTitle
  private String text = null;
  private String subtitle = null;
  private int boxWidth, boxHeight;
  private int offsetX;
  //Constructor
  public DialogBox() {
  }
  public DialogBox(String text) {
    this.text = text;
  }

  //Set Bounds
  final void setBounds(int x, int y, int width, int height) {
    this.boxWidth = width;
    this.boxHeight = height;
    this.offsetX = 0;
  }
  //Paint MessageBox
  final void paint(Graphics g) {
    int width = this.boxWidth;
    int height = this.boxHeight;
    int y = 0;
    //Fill Background
    int[] pixBuff = new int[width * height];
    for (int i = 0; i < pixBuff.length; i++) {
      // The top byte is alpha, so drawing with alpha processing dims what is underneath instead of
      // covering it.
      pixBuff[i] = 0xBB000000;
    }
    g.drawRGB(pixBuff, 0, 10, 0, 0, width, height, true);

    //Select appropriate font & set it into graphics
    Font f = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    int fontHeight = f.getHeight();
    g.setFont(f);
    int textWidth = f.substringWidth(this.text, 0, this.text.length());

    //Compute Text Box Position
    int textHeight = fontHeight + 2 + 10;
    // The strip is the font height plus 12 pixels tall and sits on the box bottom: a 200-pixel box
    // and a 16-pixel font give a 28-pixel strip at y 172.
    y = this.boxHeight - textHeight;

    //Fill Rectangle Color
    g.setColor(0, 0, 0);
    g.fillRect(this.offsetX + 1, y - 1, this.boxWidth - 5, textHeight);

    //Fill Rectangle Color
    g.setColor(198, 240, 172);
    g.fillRect(this.offsetX + 3, y - 4, this.boxWidth - 5, textHeight);

    //Set Colour
    g.setColor(0, 0, 0);
    g.drawRect(this.offsetX + 3, y - 4, this.boxWidth - 5, textHeight);

    g.setColor(0, 0, 0);
    g.drawString(this.text, (width - 5 - textWidth) / 2, y + 5, Graphics.LEFT | Graphics.TOP);
  }
}
