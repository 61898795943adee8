/*
 * Lists the stored alarms by name and offers an options menu to add, edit or delete one. Add and
 * edit set selectedIndex (-1 for a new alarm, otherwise the 1-based record ID) and then show the
 * edit screen, which reads that field through LocationAlarm.showScreen. Delete removes the record
 * and reloads the list in place. The left soft key closes the menu or returns to the main menu.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

final class AlarmListScreen extends MenuScreen {
	private LocationAlarm midlet;
	private boolean hasAlarms;
	private AlarmStore store;

	public int selectedIndex;


	public AlarmListScreen(LocationAlarm midlet) {
		super();

		this.midlet = midlet;

		store = new AlarmStore();

		setTitle("Alarm");

		setSoftKeyLabels("Back", "Options");
		setMenuSoftKeyLabels("Cancel", "Select");

		hasAlarms = false;
		loadAlarms();

		// Set here before the screen is shown; only the menu actions change it after that.
		selectedIndex = 0;

		addItem("Add Alarm");
		addItem("Edit Alarm");
		addItem("Delete Alarm");

	}

	protected final void paint(Graphics g) {
		super.paint(g);

		if (!hasAlarms) {

			// Paint message
			MessageBox messageBox = new MessageBox("Please Add a Alarm.");
			messageBox.setBounds(5, 0, width
					- 5, height);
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
					short currentIndex;
					switch (getMenuSelectedIndex()) {
						case 0: // add
							selectedIndex = -1;
							midlet.showScreen(3);
							break;
						case 1: // edit
							// Edit and delete do nothing when the store has no records.
							if (hasAlarms) {
								selectedIndex = getSelectedIndex() + 1; // list index is 0-based, store index is 1-based
								midlet.showScreen(3);
							}
							break;
						case 2: // delete
							if (hasAlarms) {
								currentIndex = getSelectedIndex();
								store.open("alarm");
								// removeAlarm rewrites the store, so records after the deleted one
								// move up by one ID before the list is reloaded.
								store.removeAlarm(currentIndex + 1);
								store.close();
								loadAlarms();
							}
							break;
					}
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
				}
				break;
		}
	}

	private void loadAlarms() {
		int numAlarms = 0;
		AlarmEntry alarm = null;

		clearItems();
		store.open("alarm");
		// hasAlarms depends on the record count, not on how many names were appended.
		for (numAlarms = 0; numAlarms < store.getRecordCount(); numAlarms++) {
			alarm = store.getAlarm(numAlarms + 1);
			if (alarm.name != null)
				appendItem(alarm.name);
		}
		store.close();

		if (numAlarms > 0)
			hasAlarms = true;
		else
			hasAlarms = false;
	}
}
