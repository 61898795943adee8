/*
 * Shows the cell ID, LAC, MCC and MNC of either a stored location or the handset's current
 * network, read from system properties, or a notice when neither is available. The constructor
 * picks the source once, so the screen shows a snapshot rather than live values. paint only draws
 * the chosen data below the title bar, one row per value.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

final class NetworkInfoScreen extends AppCanvas {

	private LocationAlarm midlet = null;
	private Location locationInfo = null;
	
	public NetworkInfoScreen(LocationAlarm midlet, int index) {
		//Assign Reference to MidLet
		this.midlet = midlet;
		locationInfo = null;
		
		//Get Location Info
		if (index != -1) {
			AlarmStore locationStore = new AlarmStore();
			locationStore.open("location");
			locationInfo = locationStore.getLocation(index);
			locationStore.close();
			this.setTitle(locationInfo.name);
		} else {
			// Without a cell ID property locationInfo stays null, and paint shows the unavailable
			// message.
			if ((System.getProperty("com.sonyericsson.net.cellid")) != null) {
				locationInfo = new Location("Network Properties",
											System.getProperty("com.sonyericsson.net.cmcc"),
											System.getProperty("com.sonyericsson.net.cmnc"),
											System.getProperty("com.sonyericsson.net.cellid"), 
											System.getProperty("com.sonyericsson.net.lac"));
			}
			this.setTitle("Network Properties");
		}
		// Set Soft Key Labels
		this.setSoftKeyLabels(" ", "OK");
	}

	protected final void paint(Graphics g) {
		String text = null;
		int x = 0, y = 0;
		Font f = null;

		//Call Parent
		super.paint(g);

		//Set Font
		f = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		g.setFont(f);
		int lineHeight = f.getHeight() + 4;
		
		if (locationInfo != null) {
			//CellId
			text = "Cell ID : " + locationInfo.cellId;
			x = 5;
			// Rows start 10 pixels below the title bar and step down by the font height plus 4.
			y = TextLabel.getLineHeight() + 10;
			g.drawString(text, x, y, Graphics.LEFT | Graphics.TOP);

			//LAC
			text = "LAC : " + locationInfo.lac;
			x = 5;
			y = y + lineHeight;
			g.drawString(text, x, y, Graphics.LEFT | Graphics.TOP);

			//MCC
			text = "MCC : " + locationInfo.mcc;
			x = 5;
			y = y + lineHeight;
			g.drawString(text, x, y, Graphics.LEFT | Graphics.TOP);

			//MNC
			text = "MNC : " + locationInfo.mnc;
			x = 5;
			y = y + lineHeight;
			g.drawString(text, x, y, Graphics.LEFT | Graphics.TOP);
		} else {
			text = "Network Info unavailable";
			x = 5; 
			y = TextLabel.getLineHeight() + 10;
			g.drawString(text, x, y, Graphics.LEFT | Graphics.TOP);
		}
	}

	protected final void keyPressed(int keyCode) {
		switch (keyCode) {
		//Right Soft Key
		case -7:
			midlet.showScreen(1);
			break;
		//Left Soft Key
		case -6:
			break;
		}
	}
}
