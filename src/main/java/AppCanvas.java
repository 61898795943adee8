/*
 * Full-screen canvas base that lays out a title bar across the top and a two-label command bar
 * across the bottom, and paints a white background with both bars; subclasses call this paint
 * first and draw their content between the bars.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

class AppCanvas extends Canvas {
  //Header & Command Bar
  protected TextLabel titleBar;
  protected ListRow commandBar;
  protected int width, height;
  protected int titleHeight, commandHeight;
  //Constructor: Compute Bounds
  public AppCanvas() {
    //Set Full Screen Mode
    this.setFullScreenMode(true);
    this.titleBar = new TextLabel();
    this.commandBar = new ListRow();
    //Get Display Size
    this.width = this.getWidth();
    this.height = this.getHeight();
    //Compute Bounds for SubComponents
    this.titleHeight = TextLabel.getLineHeight();
    // Each bar reports its own height, and the command bar is then pinned to the bottom of the
    // display.
    this.commandHeight = this.commandBar.measureHeight();
    //Assign Bounds
    this.titleBar.setBounds(0, 0, this.width, this.titleHeight);
    this.commandBar.setBounds(0, this.height - this.commandHeight, this.width,
        this.commandHeight);
  }
  //Set Title
  public void setTitle(String title) {
    this.titleBar.setText(title);
  }
  public final void setSoftKeyLabels(String text1, String text2) {
    this.commandBar.setTexts(text1, text2);
  }
  protected void paint(Graphics g) {
    setFullScreenMode(true);
    //Fill Background Color
    g.setColor(255, 255, 255);
    g.fillRect(0, 0, getWidth(), getHeight());
    //Paint Title & Command Bar
    this.titleBar.draw(g);
    this.commandBar.draw(g);
  }
}
