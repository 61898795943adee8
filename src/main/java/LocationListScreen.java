/*
 * Lists the saved locations and offers an options menu to add the current cell as a named location
 * or delete the highlighted one. The right soft key opens the menu from the list and runs the
 * chosen item when the menu is open. The left soft key closes the menu or goes back to the main
 * menu. Adding shows a TextBox; commandAction then reads cell data from device system properties,
 * stores it and reloads the list, or shows the error screen when the name is empty or no cell ID
 * is available. Select on the list shows the highlighted location's stored network info.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

final class LocationListScreen extends MenuScreen implements CommandListener {
	private LocationAlarm midlet;
	private boolean hasLocations;
	private AlarmStore store;

	private TextBox nameBox;
	private Command okCommand;

	/**
	 * LocationAlarm reads this when it builds the network info screen; the 0 key sets it to -1
	 * first, and select sets it to the highlighted location's 1-based record ID.
	 */
	public int selectedIndex;


	public LocationListScreen(LocationAlarm midlet) {
		super();

		this.midlet = midlet;

		store = new AlarmStore();

		setTitle("Location");

		setSoftKeyLabels("Back", "Options");
		setMenuSoftKeyLabels("Cancel", "Select");

		hasLocations = false;
		loadLocations();

		selectedIndex = 0;

		addItem("Add Current Location");
		addItem("Delete");

	}

	protected final void paint(Graphics g) {
		super.paint(g);

		if (!hasLocations) {
			// Paint message
			MessageBox messageBox = new MessageBox("Please Add a Location.");
			messageBox.setBounds(5, 0, width - 5, height);
			messageBox.draw(g);
		}

	}

	protected final void keyPressed(int keyCode) {
		switch (keyCode) {
			case -7: // right soft key
				if (!isMenuMode()) { // we are currently in list
					setMenuMode(true);
				} else {
					// Perform appropriate action
					switch (getMenuSelectedIndex()) {
						case 0: // add
							// Up to 32 characters of any kind.
							nameBox = new TextBox("Location Name:", "", 32, TextField.ANY);
							okCommand = new Command("OK", Command.OK, 1);
							nameBox.addCommand(okCommand);
							nameBox.setCommandListener(this);
							midlet.display.setCurrent(nameBox);
							// Wait for callback from Command action
							break;
						case 1: // delete
							if (hasLocations) {
								short currentIndex = getSelectedIndex();
								store.open("location");
								// The list index is 0-based and record IDs are 1-based;
								// removeLocation renumbers the records that follow.
								store.removeLocation(currentIndex + 1);
								store.close();
								loadLocations();
							}
							break;
					}
					// Runs after every menu action, including add, so the menu is already closed
					// when the TextBox hands control back to this screen.
					setMenuMode(false);
					resetSelection((short)0);
				}
				repaint();
				break;

			case -6: // left soft key
				if (!isMenuMode())
					midlet.showScreen(0);
				else
					setMenuMode(false);
				repaint();
				break;

			case '0':
				selectedIndex = -1; // current network
				midlet.showScreen(6);
				break;

			default:
				switch (getGameAction(keyCode)) {
					case Canvas.UP:
						scroll(101);
						repaint();
						break;
					case Canvas.DOWN:
						scroll(102);
						repaint();
						break;
					case Canvas.FIRE:
						if (!isMenuMode() && hasLocations) {
							selectedIndex = getSelectedIndex() + 1; // list index is 0-based, store index is 1-based
							midlet.showScreen(6);
						}
						break;
				}
				break;
		}
	}

	private void loadLocations() {
		int numLocations = 0;
		Location location = null;

		clearItems();
		store.open("location");
		// The record count is read again on each pass. hasLocations depends on the number of
		// records, including any whose name is null.
		for (numLocations = 0; numLocations < store.getRecordCount(); numLocations++) {
			location = store.getLocation(numLocations + 1);
			if (location.name != null)
				appendItem(location.name);
		}
		store.close();

		if (numLocations > 0)
			hasLocations = true;
		else
			hasLocations = false;
	}


	public final void commandAction(Command c, Displayable s) {
		boolean success = false;
		if (c == okCommand) {
			if (nameBox.getString().length() != 0) {
				String name = nameBox.getString();

				// A null cell ID means the property is not available on the device, and nothing is
				// stored.
				String cellId = System.getProperty("com.sonyericsson.net.cellid");

				if (cellId != null) {
					success = true;
					store.open("location");

					String lac = System.getProperty("com.sonyericsson.net.lac");
					String mcc = System.getProperty("com.sonyericsson.net.cmcc");
					String mnc = System.getProperty("com.sonyericsson.net.cmnc");

					Location location = new Location(name, mcc, mnc, cellId, lac);

					store.addLocation(location);

					store.close();
					loadLocations();
					System.out.println("Adding location " + name + " " + mcc + " " + mnc + " " + cellId + " " + lac);

					repaint();
				}
				else {
					System.out.println("Error Adding Location ");
				}
			}

			// The TextBox is dropped after every OK, whether or not a location was stored.
			nameBox = null;
			okCommand = null;
			if (success) {
				midlet.display.setCurrent(this);
				repaint();
			}
			else
				midlet.showScreen(8);
		}
	}

}
