/**
 * Endless loop that waits one minute, then starts a new LocationCheckTask thread, so checks
 * overlap if one takes longer.
 */
final class CheckScheduler implements Runnable {

  private LocationAlarm midlet = null;
  private LocationCheckTask task = null;

  public CheckScheduler(LocationAlarm midlet) {
    this.midlet = midlet;
  }
    
  public final void run() {
	  while (true) {
	     try {
	        Thread.sleep(60000);
	     } catch (Exception ex) {}
	     
	     task = null;

	  task = new LocationCheckTask(midlet);
	    
	     (new Thread(task)).start();
	  }
  }
}
