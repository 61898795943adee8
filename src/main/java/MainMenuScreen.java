/*
 * Builds the four-item start menu and maps keys to screens. Digit keys 1 to 3 jump straight to the
 * location list, the alarm list or the About screen. The right soft key opens the highlighted
 * item, and the left soft key quits through exitIfNoAlarms.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

final class MainMenuScreen extends ListScreen {

	private LocationAlarm midlet;

	/**
	 * Creates a new MainMenuScreen for the given MIDlet
	 */
	public MainMenuScreen(LocationAlarm midlet) {
		super();
		this.midlet = midlet;
		setTitle("Location Alarm");
		setSoftKeyLabels("Exit", "Select");
		appendItem("Location");
		appendItem("Alarm");
		appendItem("Update Software");
		appendItem("About");
		setNumbered(true);
	}

	/**
	 * Displays the body of the screen.
	 */
	protected final void paint(Graphics g) {
		super.paint(g);
	}

	/**
	 * Provides keyboard handling for when the screen is active.
	 * 
	 * @param keyCode
	 *            key pressed
	 */
	protected final void keyPressed(int keyCode) {
		switch (keyCode) {
			case '1':
				setSelectedIndex((short)0);
				midlet.showScreen(1);
				break;
			case '2':
				setSelectedIndex((short) 1);
				midlet.showScreen(2);
				break;
			case '3':
				setSelectedIndex((short) 3);
				midlet.showScreen(7);
				break;

			case -7: // right soft key
				// Open the selected item

				switch (getSelectedIndex()) {
					case 0:
						midlet.showScreen(1);
						break;
					case 1:
						midlet.showScreen(2);
						break;
					case 2: // update software
						try {
							// Any failure of the request is ignored. The app then exits or goes to
							// the background, since a device may act on a platform request only
							// after the MIDlet leaves.
							midlet.platformRequest("http://apps.example/LocationAlarm");
						} catch (Exception e) {
						}
						midlet.exitIfNoAlarms();
						break;
					case 3:
						midlet.showScreen(7);
						break;
				}
				break;

			case -6: // left soft key
				// quit
				midlet.exitIfNoAlarms();
				break;


			default: // scroll the list
				switch (getGameAction(keyCode)) {
					case Canvas.UP:
						// 101 and 102 are the up and down codes that ListScreen.scroll passes to
						// the list.
						scroll(101);
						break;
					case Canvas.DOWN:
						scroll(102);
						break;
				}
		}
		repaint();
	}
}
