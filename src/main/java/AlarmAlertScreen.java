/*
 * Shows the alarm for a reached location. Building the screen starts an AlarmRinger on its own
 * thread, and paint shows the place name in a centered message box. The right soft key sets the
 * ringer's stopped flag and returns to the screen shown before the alert.
 */
import javax.microedition.lcdui.Graphics;

final class AlarmAlertScreen extends AppCanvas {

    private LocationAlarm midlet;
    private AlarmRinger alarmTask;
    private String locationName;
    private Thread thread;

    public AlarmAlertScreen(LocationAlarm midlet, String location) {
        this.midlet = midlet;
        this.locationName = location;

        alarmTask = new AlarmRinger(midlet);
        thread = new Thread(alarmTask);
        thread.start();

        setTitle("Alarm");
        setSoftKeyLabels(" ", "OK");
	}

	protected final void paint(Graphics g) {
		super.paint(g);

		// A new box is built on every repaint from the name given to the constructor.
		MessageBox messageBox = new MessageBox("You have reached near " + locationName);
		messageBox.setBounds(5, 0, width - 5, height);
		messageBox.draw(g);
	}


    protected final void keyPressed(int keyCode) {

        switch (keyCode) {
			case -7: // right soft key
				System.out.println("Dismissing Alarm");
				alarmTask.stopped = true;
				midlet.showScreen(midlet.previousScreen);
                break;
        }
		repaint();
    }
}
