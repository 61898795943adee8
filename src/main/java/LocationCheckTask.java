/**
 * Runs one pass over the alarm store and raises the alarm screen for each enabled alarm whose
 * named location matches the handset's current cell. run reads each alarm, and checkLocation
 * compares the current cell ID, LAC, MCC and MNC with every stored location of that name. A full
 * match records the name on the MIDlet and shows screen 5. The store is opened and closed
 * around each single read, and records are read by ids 1 through the record count.
 */
final class LocationCheckTask implements Runnable {
  private LocationAlarm midlet = null;
  private AlarmStore store = null;

  //Constructor
  public LocationCheckTask(LocationAlarm midlet) {
    this.midlet = midlet;
    store = new AlarmStore();
  }
    
  public final void run() {
    System.out.println("Timer Task Started");

    // for each alarm location
    store.open("alarm");
    int count = store.getRecordCount();
    store.close();

    AlarmEntry alarmInfo = null;

    for (int i=1;i<=count;i++) {
      store.open("alarm");
      alarmInfo = store.getAlarm(i);
      store.close();

      // check to see if enabled
      if (alarmInfo.enabled) {
        // test location and trigger alarm
        System.out.println("Checking for location " + alarmInfo.name);
        // One alarm can trigger more than once in a pass if several stored locations share its
        // name and all match.
        this.checkLocation(alarmInfo.name);
      }
    }

    // free memory
    System.gc();
      
    System.out.println("Timer Task Ended");
  }

  private void checkLocation(String locationName) {
    int count = 0;
    
    // for each location record
    store.open("location");
    count = store.getRecordCount();
    store.close();
    
    String currentCellId = null,
    currentMnc = null,
    currentMcc = null,
    currentLac = null;
    
    // get the current location information
    currentCellId = System.getProperty("com.sonyericsson.net.cellid");
    // No cell ID means no coverage, so the check ends without comparing any location.
    if (currentCellId == null) return;
    currentMcc = System.getProperty("com.sonyericsson.net.cmcc");
    currentMnc = System.getProperty("com.sonyericsson.net.cmnc");
    currentLac = System.getProperty("com.sonyericsson.net.lac");
	
    //Print to Console
    System.out.println("Current Location Info: " + currentMcc + " " + currentMnc + " " + currentCellId + " " + currentLac);
    
    Location location = null;

    for (int i=1;i<=count;i++) {
      store.open("location");
      location = store.getLocation(i);
      store.close();
        
      //Print to Console
      System.out.println("Matching " + location.name + " against " + locationName);

      // test for a location match
      if (location.name.equals(locationName)) {
        //Print to Console
        System.out.println("Matching Location Info: " + location.mcc + " " + location.mnc + " " + location.cellId + " " + location.lac);
        // All four values must match exactly as strings, so a different cell in the same area does
        // not trigger.
        if ((location.mcc.equals(currentMcc)) && (location.mnc.equals(currentMnc)) &&
            (location.cellId.equals(currentCellId)) && (location.lac.equals(currentLac))) {
          // tigger the alarm
          midlet.alarmLocation = location.name;
          midlet.showScreen(5);

          //Debug
          System.out.println("Match Found. Triggering Alarm");
        }
	  }
    }
  }
}
