/*
 * Runs the app in MicroEmulator's headless host and drives it as the phone does: keys go to the
 * shown screen's keyPressed, the name box's OK to commandAction, and the current cell comes from
 * the system properties that stand in for the phone's network.
 */
import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextBox;
import javax.microedition.rms.RecordStore;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * All state is static, so the one MIDlet started here serves every test, and ExitTest reuses
 * start, the key codes and the helpers. Each test begins from empty stores and the main menu.
 */
public final class LocationAlarmTest {
	static LocationAlarm midlet;
	/**
	 * Key codes for the UP, DOWN and FIRE game actions, asked of the emulator's canvas, since
	 * those codes depend on the device.
	 */
	static int up, down, fire;

	@BeforeClass
	public static void start() throws Exception {
		// Memory record stores do not outlive the JVM, and loading the MIDlet with the system
		// class loader lets the cast to LocationAlarm below succeed.
		Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "LocationAlarm"});
		midlet = (LocationAlarm) MIDletBridge.getCurrentMIDlet();
		// Polls for the first screen for up to 50 times 100 ms, about five seconds.
		for (int i = 0; i < 50 && shown() == null; i++)
			Thread.sleep(100);
		// The first screen shown must be a Canvas, or these casts fail.
		up = ((Canvas) shown()).getKeyCode(Canvas.UP);
		down = ((Canvas) shown()).getKeyCode(Canvas.DOWN);
		fire = ((Canvas) shown()).getKeyCode(Canvas.FIRE);
	}

	@Before
	public void reset() throws Exception {
		// Deleting a store that does not exist throws, so the error is ignored. New stores give
		// the first record ID 1, which the tests' record IDs rely on.
		for (String name : new String[] {"alarm", "location"}) {
			try {
				RecordStore.deleteRecordStore(name);
			} catch (Exception e) {
			}
		}
		// The default cell, which addLocationStoresTheCurrentCell reads back as "Home 1234 56 240
		// 01".
		cell("1234", "56", "240", "01");
		midlet.showScreen(0);
		shown();
	}

	/**
	 * Takes values in the order cellid, lac, mcc, mnc and needs at least four. A null clears that
	 * property, so the app sees no value for it.
	 */
	static void cell(String... values) {
		String[] names = {"cellid", "lac", "cmcc", "cmnc"};
		for (int i = 0; i < names.length; i++) {
			if (values[i] == null)
				System.clearProperty("com.sonyericsson.net." + names[i]);
			else
				System.setProperty("com.sonyericsson.net." + names[i], values[i]);
		}
	}

	/** The screen shown once the display has handled all that was asked of it. */
	static Displayable shown() throws InterruptedException {
		// callSerially runs after the display's pending work, so the count-down marks everything
		// asked before it as handled. After five seconds the wait gives up and returns whatever is
		// current.
		CountDownLatch handled = new CountDownLatch(1);
		midlet.display.callSerially(handled::countDown);
		handled.await(5, TimeUnit.SECONDS);
		return midlet.display.getCurrent();
	}

	/**
	 * getDeclaredMethod finds only a keyPressed declared by the screen's own class. Calling
	 * shown() before each key waits for the previous key's effects.
	 */
	static void keys(int... codes) throws Exception {
		for (int code : codes)
			shown().getClass().getDeclaredMethod("keyPressed", int.class).invoke(shown(), code);
	}

	/**
	 * Searches only the runtime class itself, so a field declared in a superclass is not found.
	 */
	static Object field(Object owner, String name) throws Exception {
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	/**
	 * Finds a thread by any stack frame of the named class, such as CheckScheduler or AlarmRinger.
	 */
	static boolean running(String className) {
		for (StackTraceElement[] stack : Thread.getAllStackTraces().values())
			for (StackTraceElement frame : stack)
				if (frame.getClassName().equals(className))
					return true;
		return false;
	}

	/** Location > Options > Add Current Location, the name typed, OK. */
	static void addLocation(String name) throws Exception {
		midlet.showScreen(1);
		LocationListScreen list = (LocationListScreen) shown();
		keys(-7, -7);
		TextBox box = (TextBox) shown();
		box.setString(name);
		// Delivers the list's private OK command straight to commandAction, as pressing OK on the
		// text box does.
		list.commandAction((Command) field(list, "okCommand"), box);
	}

	static Location location(int id) {
		AlarmStore store = new AlarmStore();
		store.open("location");
		Location location = store.getLocation(id);
		store.close();
		return location;
	}

	/**
	 * The order matches the arguments of cell(), so the default cell reads "1234 56 240 01" after
	 * the name.
	 */
	static String values(Location location) {
		return location.name + " " + location.cellId + " " + location.lac + " " + location.mcc + " " + location.mnc;
	}

	/**
	 * Writes straight to the store, so no screen is shown or changed.
	 */
	static void addAlarm(String name, boolean enabled) {
		AlarmStore store = new AlarmStore();
		store.open("alarm");
		store.addAlarm(new AlarmEntry(name, enabled));
		store.close();
	}

	/** The stored names in record ID order, alarms with their on flag. */
	static String stored(String name) {
		AlarmStore store = new AlarmStore();
		store.open(name);
		String text = "";
		// Reads IDs 1 through the record count, which covers every record only if the IDs have no
		// gaps. The delete tests rely on this to see the remaining names in order.
		for (int i = 1; i <= store.getRecordCount(); i++) {
			if (name.equals("alarm"))
				text += " " + store.getAlarm(i).name + "=" + store.getAlarm(i).enabled;
			else
				text += " " + store.getLocation(i).name;
		}
		store.close();
		// Trimming drops the leading space, and an empty store gives "".
		return text.trim();
	}

	/** Runs one check from the alarm list, as the scheduler does, and dismisses any alert. */
	static boolean check() throws Exception {
		midlet.showScreen(2);
		// Runs the task once on the test thread instead of waiting for the scheduler.
		new LocationCheckTask(midlet).run();
		boolean rang = shown() instanceof AlarmAlertScreen;
		if (rang)
			keys(-7);
		return rang;
	}

	@Test
	public void startShowsTheMainMenuAndItsKeysOpenScreens() throws Exception {
		assertTrue(shown() instanceof MainMenuScreen);
		// The scheduler thread is already running once the app has started.
		assertTrue(running("CheckScheduler"));
		keys('1');
		assertTrue(shown() instanceof LocationListScreen);
		keys(-6, down, -7);
		assertTrue(shown() instanceof AlarmListScreen);
		keys(-6, '3');
		assertTrue(shown() instanceof AboutScreen);
		keys(-7);
		assertTrue(shown() instanceof MainMenuScreen);
	}

	@Test
	public void addLocationStoresTheCurrentCell() throws Exception {
		addLocation("Home");
		assertTrue(shown() instanceof LocationListScreen);
		assertEquals("Home 1234 56 240 01", values(location(1)));
	}

	@Test
	public void addLocationWithoutNameOrCellShowsTheError() throws Exception {
		addLocation("");
		assertTrue(shown() instanceof ErrorScreen);
		keys(-6);
		assertTrue(shown() instanceof LocationListScreen);
		cell(null, null, null, null);
		addLocation("Home");
		assertTrue(shown() instanceof ErrorScreen);
		assertEquals("", stored("location"));
	}

	@Test
	public void deleteLocationKeepsTheRestInOrder() throws Exception {
		addLocation("A");
		addLocation("B");
		addLocation("C");
		keys(down, -7, down, -7); // B, Options > Delete
		assertEquals("A C", stored("location"));
	}

	@Test
	public void networkInfoShowsTheCurrentOrTheSelectedLocation() throws Exception {
		addLocation("A");
		cell("99", "7", "244", "05");
		addLocation("B");
		keys('0');
		// With no location selected, the screen shows the current cell under the name "Network
		// Properties".
		assertEquals("Network Properties 99 7 244 05", values((Location) field(shown(), "locationInfo")));
		keys(-7);
		assertTrue(shown() instanceof LocationListScreen);
		keys(down, fire); // the second location
		assertEquals("B 99 7 244 05", values((Location) field(shown(), "locationInfo")));
		cell(null, null, null, null);
		keys(-7, '0');
		// With every cell property cleared, there is no current cell, so nothing is shown.
		assertNull(field(shown(), "locationInfo"));
	}

	@Test
	public void addAlarmPicksItsLocationAndAsksToSave() throws Exception {
		midlet.showScreen(2);
		keys(-7, -7, up, -7); // Options > Add Alarm, the name field opens the picker
		// With no locations stored, the picker opens with nothing to pick.
		assertFalse((Boolean) field(shown(), "hasLocations"));
		keys(-6); // Back picks none
		assertEquals("<Location Name>", ((AlarmEntry) field(shown(), "alarm")).name);
		addLocation("Home");
		midlet.showScreen(2);
		keys(-7, -7, up, -7, -7, -7, -6, -6); // Add Alarm, name field, Select "Home", ON, Back, Yes
		assertTrue(shown() instanceof AlarmListScreen);
		assertEquals("Home=true", stored("alarm"));
	}

	@Test
	public void editAlarmSavesOnlyAChangeConfirmedWithYes() throws Exception {
		addAlarm("A", false);
		addAlarm("B", false);
		addAlarm("C", false);
		midlet.showScreen(2);
		keys(down, -7, down, -7, -6); // Options > Edit Alarm on B, Back with no change
		assertTrue(shown() instanceof AlarmListScreen);
		keys(down, -7, down, -7, -7, -6, -7); // edit B, ON, Back, No
		assertEquals("A=false B=false C=false", stored("alarm"));
		keys(down, -7, down, -7, -7, -6, -6); // edit B, ON, Back, Yes
		// A confirmed edit moves the alarm to the end, so B follows C.
		assertEquals("A=false C=false B=true", stored("alarm"));
	}

	@Test
	public void deleteAlarmKeepsTheRestInOrder() throws Exception {
		addAlarm("A", false);
		addAlarm("B", true);
		addAlarm("C", false);
		midlet.showScreen(2);
		keys(down, -7, down, down, -7); // B, Options > Delete Alarm
		assertEquals("A=false C=false", stored("alarm"));
	}

	@Test
	public void checkRingsOnlyForAnEnabledAlarmAtTheSameCell() throws Exception {
		addLocation("Home");
		addAlarm("Home", false);
		assertFalse(check());
		addAlarm("Home", true);
		// Each of the first four rows changes one of the four values, and the last clears them
		// all. None of them may ring.
		String[][] elsewhere = {{"9", "56", "240", "01"}, {"1234", "9", "240", "01"},
				{"1234", "56", "9", "01"}, {"1234", "56", "240", "9"}, {null, null, null, null}};
		for (String[] values : elsewhere) {
			cell(values);
			assertFalse(check());
		}
		cell("1234", "56", "240", "01");
		assertTrue(check());
	}

	@Test
	public void alertRingsUntilOkAndReturns() throws Exception {
		String name = "grandmothers-summerhouse-hammar"; // one word wider than the message box
		addLocation(name);
		addAlarm(name, true);
		midlet.showScreen(2);
		new LocationCheckTask(midlet).run();
		Canvas alert = (Canvas) shown();
		assertTrue(alert instanceof AlarmAlertScreen);
		assertEquals(name, field(alert, "locationName"));
		Method paint = AlarmAlertScreen.class.getDeclaredMethod("paint", Graphics.class);
		paint.setAccessible(true);
		// Paints onto an off-screen image of the screen's size, and invoke rethrows anything paint
		// throws. This covers wrapping a name too wide for the message box.
		paint.invoke(alert, Image.createImage(alert.getWidth(), alert.getHeight()).getGraphics());
		assertTrue(running("AlarmRinger"));
		keys(-7);
		assertTrue(shown() instanceof AlarmListScreen);
		// Allows the ringer up to three seconds to stop after the alert closes.
		for (int i = 0; i < 30 && running("AlarmRinger"); i++)
			Thread.sleep(100);
		assertFalse(running("AlarmRinger"));
	}

	@Test
	public void itemListScrollsAndWrapsWithItsWindow() throws Exception {
		ItemList list = new ItemList();
		// The list is exactly three rows tall, at font height plus 4 per row, so the window shows
		// three of the five items.
		list.setBounds(0, 0, 100, 3 * (Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL).getHeight() + 4));
		for (int i = 0; i < 5; i++)
			list.addItem("item" + i);
		String seen = "";
		for (int key : new int[] {102, 102, 102, 102, 102, 101, 101, 101, 101, 101}) {
			list.handleKey(key);
			seen += " " + list.getSelectedIndex() + "/" + field(list, "topIndex");
		}
		// The first five keys move the selection forward and the next five move it back. Moving to
		// 3 scrolls the top to 1, and moving forward from 4 wraps to 0/0. Moving back from 0 wraps
		// to 4/2, and moving up to 1 scrolls the top to 1.
		assertEquals(" 1/0 2/0 3/1 4/2 0/0 4/2 3/2 2/2 1/1 0/0", seen);
	}
}
