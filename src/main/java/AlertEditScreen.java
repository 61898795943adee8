/*
 * Edits one alarm: a pair of ON/OFF list rows sets whether it is enabled, and a name field below
 * them opens the location picker. focusIndex 0 and 1 are the rows and 2 is the name field, and the
 * list selection is kept in step with it. Leaving after a change first shows a Yes/No save dialog.
 * Yes removes the old record and appends the edited alarm, and both answers go back to the alarm
 * list. The screen is rebuilt each time it is shown, so it starts again from the stored or default
 * alarm.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

final class AlertEditScreen extends ListScreen {

    private LocationAlarm midlet;
    private AlarmStore store;
	private AlarmEntry alarm;
	private DialogBox saveDialog;
	private boolean changed;
	private boolean confirming;
	private int focusIndex;
	private int alarmIndex;

	public AlertEditScreen(LocationAlarm midlet, int index, String loc) {
		this.midlet = midlet;

		store = new AlarmStore();

		// -1 means a new alarm; any other index is a 1-based record ID from the alarm list. The
		// picked location name is used only for a new alarm.
		if (index == -1) { // new alarm
			alarm = new AlarmEntry("<Location Name>", false);

			if (loc != null) {
				alarm.name = loc;
			}
		} else {
			store.open("alarm");
			alarm = store.getAlarm(index);
			store.close();
		}
		alarmIndex = index;

		setTitle("Add Alert");

		setSoftKeyLabels("Back", "Select");
		setListMode(1);
		appendItem("ON");
		appendItem("OFF");
		if (alarm.enabled)
			setMarked((short) 0);
		else
			setMarked((short) 1);

		saveDialog = new DialogBox("Save Changes?");
		// The dialog fills the screen above the command bar.
		saveDialog.setBounds(0, 0, getWidth(), getHeight()
				- commandBar.measureHeight());
		changed = false;
		confirming = false;
		focusIndex = 0;
	}

	protected final void paint(Graphics g) {
		if (confirming) {
			saveDialog.paint(g);
			// Left is Yes and right is No, matching how keyPressed handles the two keys while
			// confirming.
			setSoftKeyLabels("Yes", "No");
			commandBar.draw(g);
			return;
		}
		if (focusIndex > 1)
			setSoftKeyLabels("Back", "Edit");
		else
			setSoftKeyLabels("Back", "Select");

		super.paint(g);

		// Paint the rest
		Font boldFont = null, defaultFont = null;
		int topY = 0, boldHeight = 0, smallHeight = 0;
		boldFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD,
				Font.SIZE_SMALL);
		defaultFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN,
				Font.SIZE_SMALL);
		boldHeight = boldFont.getHeight();
		smallHeight = defaultFont.getHeight();

		g.setFont(boldFont);
		// below the title and the ON/OFF rows
		topY = TextLabel.getLineHeight() * 3 + 4;

		g.setColor(0, 0, 0);
		g.drawString("Location Name :", 3, topY, Graphics.TOP | Graphics.LEFT);

		topY += boldHeight + 3; // spacing


		// Draw box for input field
		if (focusIndex == 2) {
			g.setColor(225, 225, 136); // yellow
			g.fillRect(3, topY, getWidth() - 7, smallHeight + 4);
			g.setColor(0, 0, 0);
		}

		g.drawRect(3, topY, getWidth() - 7, smallHeight + 4);

		// Draw the string in the input field
		g.setFont(defaultFont);
		g.drawString(alarm.name, 5, topY + 3, Graphics.TOP | Graphics.LEFT);
	}

	protected final void keyPressed(int keyCode) {
		switch (keyCode) {
			case -7: // right soft key
				if (confirming) { // "No": leave without saving
					midlet.showScreen(2);
					break;
				}
				if (focusIndex < 2) {
					setMarked(getSelectedIndex());
					// if selected is 0 (ON)
					if (getSelectedIndex() == 0)
						alarm.enabled = true;
					else
						alarm.enabled = false;
					changed = true;
				} else if (focusIndex == 2)
					midlet.showScreen(4);
				break;

			case -6: // left soft key
				if (confirming) { // "Yes": save the alarm
					store.open("alarm");

					// Removing and then appending moves an edited alarm to the end: saving alarm 2
					// of 3 makes it record 3.
					if (alarmIndex != -1)
						store.removeAlarm(alarmIndex); // remove current entry

					System.out.println("Adding alarm");
					store.addAlarm(alarm);

					store.close();
					midlet.showScreen(2);
					break;
				}

				// Back with no change skips the dialog.
				if (changed)
					confirming = true;
				else
					midlet.showScreen(2);
				break;

			default:
				switch (getGameAction(keyCode)) {
					case Canvas.UP:
						// Focus wraps: UP from row 0 goes to the name field, and DOWN from the
						// name field goes to row 0.
						if (focusIndex == 0)
							focusIndex = 2; // Wrap-around to the name field
						else
							focusIndex--;

						list.setSelectedIndex((short) focusIndex);
						repaint();
						return;
					case Canvas.DOWN:
						focusIndex++;
						if (focusIndex > 2)
							focusIndex = 0;

						list.setSelectedIndex((short) focusIndex);
						repaint();
						return;
					default:
						repaint();
						return;
				}
		}
		repaint();
	}
}
