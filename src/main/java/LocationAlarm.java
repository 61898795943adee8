/*
 * Runs the location alarm app. It starts one background CheckScheduler thread on first start, then
 * routes every screen change through showScreen, which builds the requested screen and makes it
 * current. Screens pass state to each other through public fields: previousScreen lets the alert
 * and picker screens go back, alarmLocation carries the place name to the alert screen, and the
 * list screens' selectedIndex and the picker's selectedLocation are read when the edit screens are
 * built. Quitting goes through exitIfNoAlarms, which keeps the app in the background while any
 * alarm is enabled.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class LocationAlarm extends MIDlet {

	public Display display;
	private CheckScheduler poller = null;
	private int currentScreen;
	public int previousScreen;
	/**
	 * Must be set before showScreen(5), which passes it to the alert screen as the place to name.
	 */
	public String alarmLocation = null;

	// the different screens in the app
	private MainMenuScreen mainMenuScreen = null;
	private AlarmListScreen alarmListScreen = null;
	private AlertEditScreen alertEditScreen = null;
	private LocationListScreen locationListScreen = null;
	private NetworkInfoScreen networkInfoScreen = null;
	private LocationPickerScreen locationPickerScreen = null;
	private AlarmAlertScreen alarmAlertScreen = null;
	private AboutScreen aboutScreen = null;
	private ErrorScreen errorScreen = null;

	public LocationAlarm() {
		display = Display.getDisplay(this);
		currentScreen = 0; // main menu
	}

	protected void startApp() {
		// startApp runs again after a pause; this check stops a resume from starting a second
		// polling thread.
		if (poller == null) {
			poller = new CheckScheduler(this);
			new Thread(poller).start();
		}
		showScreen(0);
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
		notifyDestroyed();
	}

	public final void exitIfNoAlarms() {
		int numAlarms;
		boolean enabledAlarm;
		// Keep running in the background while at least one alarm is enabled
		AlarmStore store = new AlarmStore();
		store.open("alarm");
		AlarmEntry alarm = null;
		numAlarms = store.getRecordCount();
		enabledAlarm = false;
		// Record IDs are read as 1..count; AlarmStore's remove methods rebuild the store so the
		// IDs stay contiguous.
		for (int i = 1; i <= numAlarms; i++) {
			alarm = store.getAlarm(i);
			if (alarm.enabled)
				enabledAlarm = true;
		}
		store.close();
		// A null Displayable asks the device to move the MIDlet to the background, so the
		// scheduler thread keeps polling.
		if (enabledAlarm)
			display.setCurrent(null); // don't quit
		else
			destroyApp(true);

	}

	public final void showScreen(int screenID) {

		// This is recorded even for IDs with no case, so going back through previousScreen returns
		// to the screen shown before this call.
		previousScreen = currentScreen;
		currentScreen = screenID;
		switch (currentScreen) {
		case 0: // main menu
			if (mainMenuScreen == null)
				mainMenuScreen = new MainMenuScreen(this);
			display.setCurrent(mainMenuScreen);
			break;
		case 2: // alarm list
			alarmListScreen = null; // refresh
			alarmListScreen = new AlarmListScreen(this);
			display.setCurrent(alarmListScreen);
			break;
		case 3: // add or edit an alarm
			alertEditScreen = null;

			// The picker field outlives the picker screen, so the last picked name is passed on
			// until a new picker replaces it. This case also needs alarmListScreen to exist,
			// because its selectedIndex (-1 for a new alarm, otherwise a 1-based record ID) picks
			// the alarm.
			if (locationPickerScreen != null) {
				alertEditScreen = new AlertEditScreen(this,
						alarmListScreen.selectedIndex,
						locationPickerScreen.selectedLocation);

			} else {
				alertEditScreen = new AlertEditScreen(this,
						alarmListScreen.selectedIndex, null);

			}
			display.setCurrent(alertEditScreen);
			break;
		case 4: // pick from location list
			locationPickerScreen = null; // refresh
			locationPickerScreen = new LocationPickerScreen(this);
			display.setCurrent(locationPickerScreen);
			break;
		case 5: // alert the user
			alarmAlertScreen = null;
			alarmAlertScreen = new AlarmAlertScreen(this, alarmLocation);
			display.setCurrent(alarmAlertScreen);
			break;
		case 1: // location list
			locationListScreen = null; // refresh
			locationListScreen = new LocationListScreen(this);
			display.setCurrent(locationListScreen);
			break;
		case 6: // network info
			networkInfoScreen = null;
			// Needs the location list screen to have been built first, since its selectedIndex is
			// read here.
			networkInfoScreen = new NetworkInfoScreen(this,
					locationListScreen.selectedIndex);
			display.setCurrent(networkInfoScreen);
			break;
		case 7: // about
			aboutScreen = null;
			aboutScreen = new AboutScreen(this);
			display.setCurrent(aboutScreen);
			break;
		case 8: // error
			errorScreen = null;
			errorScreen = new ErrorScreen(this);
			display.setCurrent(errorScreen);
			break;
		}

		// Garbage collect when swapping screen
		System.gc();
	}

}
