/*
 * Error screen saying a location cannot be added without network coverage; Back returns to
 * whichever screen the MIDlet recorded as previous.
 */
import javax.microedition.lcdui.Graphics;

final class ErrorScreen extends AppCanvas {

  private LocationAlarm midlet = null;
  public ErrorScreen(LocationAlarm midlet) {
    //Assign Reference to MidLet
    this.midlet = midlet;
	this.setTitle("Error");
	// Set Soft Key Labels
    this.setSoftKeyLabels("Back", " ");
  }
  protected final void paint(Graphics g) {
    String text = "This location cannot be added because you have No network coverage in this area or your mobile is in Flight / Air Plane mode. Please try again in a area with network coverage." ;

    //Call Parent
    super.paint(g);

    // The message box is rebuilt on every paint, inset 5 pixels from the left edge.
    MessageBox mb = new MessageBox(text);
    mb.setBounds( 5, 0, 
                 this.width - 5, this.height);
    mb.draw(g);
}
  protected final void keyPressed(int keyCode) {
    switch(keyCode) {
    //Left Soft Key
    case -6:
        midlet.showScreen(midlet.previousScreen);
        break;
    }
  }
}
