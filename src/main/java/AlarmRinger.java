/**
 * Repeats a longer tone with a backlight flash, then a short tone with vibration, about once a
 * second until another thread sets stopped; each step ignores its own failure so the loop keeps
 * going.
 */
final class AlarmRinger implements Runnable {
	private LocationAlarm midlet = null;
	public volatile boolean stopped ;

	public AlarmRinger(LocationAlarm midlet) {
		this.midlet = midlet;
		this.stopped = false;
	}

	public final void run() {
		while (!stopped) {
			//Play Alaram Tone
			System.out.println("Playing Alarm");
			try {
				javax.microedition.media.Manager.playTone(89, 500, 100);
				midlet.display.flashBacklight(1000);
			} catch (Exception ex) {
			}
			//Delay
			try {
				Thread.sleep(100);
			} catch (Exception ex) {
			}
			//Play Second Tone
			try {
				javax.microedition.media.Manager.playTone(100, 10, 50);
				midlet.display.vibrate(500);
			} catch (Exception ex) {
			}
			//Delay
			try {
				Thread.sleep(1000);
			} catch (Exception ex) {
			}
		}
	}
}
