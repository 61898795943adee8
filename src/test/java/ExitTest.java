/*
 * Exit ends the MIDlet, so it runs in a JVM of its own (surefire's reuseForks is off).
 */
import static org.junit.Assert.*;

import org.junit.Test;
import org.microemu.MIDletBridge;

public final class ExitTest {
	@Test
	public void exitStaysInTheBackgroundWhileAnAlarmIsOn() throws Exception {
		LocationAlarmTest.start();
		LocationAlarm midlet = LocationAlarmTest.midlet;
		LocationAlarmTest.addAlarm("Home", true);
		LocationAlarmTest.keys(LocationAlarmTest.down, LocationAlarmTest.down, -7); // Update Software
		LocationAlarmTest.keys(-6);
		assertSame(midlet, MIDletBridge.getCurrentMIDlet());
		assertTrue(LocationAlarmTest.shown() instanceof MainMenuScreen);
		AlarmStore store = new AlarmStore();
		store.open("alarm");
		store.removeAlarm(1);
		store.close();
		LocationAlarmTest.keys(-6);
		assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
	}
}
