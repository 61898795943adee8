/*
 * Lets the alarm edit screen pick a location by name from the location record store. Either soft
 * key returns to the previous screen: the right one with the highlighted name in selectedLocation,
 * the left one with it cleared to null. LocationAlarm reads selectedLocation when it rebuilds the
 * edit screen, and it keeps this object until the next picker replaces it.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

final class LocationPickerScreen extends ListScreen {

    private LocationAlarm midlet;
    private boolean hasLocations;
    private AlarmStore store;

    /**
     * Null until a choice is made, and again after Back.
     */
    public String selectedLocation;


    public LocationPickerScreen(LocationAlarm midlet) {
        super();
        this.midlet = midlet;

        store = new AlarmStore();

        setTitle("Select Location");
        setSoftKeyLabels(" ", "Select");

        hasLocations = false;
        loadLocations();
        selectedLocation = null;
    }

    protected final void paint(Graphics g) {
        // With no locations only Back is offered, otherwise only Select; the labels are reset on
        // each paint.
        if (!hasLocations)
            setSoftKeyLabels("Back", " ");
        else
            setSoftKeyLabels(" ", "Select");

        super.paint(g);

        if (!hasLocations) {
            // Paint message
            MessageBox messageBox = new MessageBox("No location exists. Please add location from Location menu.");
            messageBox.setBounds(5, 0, width - 5, height);
            messageBox.draw(g);
        }
    }

    protected final void keyPressed(int keyCode) {
        switch (keyCode) {
            case -7: // right soft key
                selectedLocation = getSelectedItem();
                // previousScreen is the screen that opened the picker, normally the alarm edit
                // screen.
                midlet.showScreen(midlet.previousScreen);
                break;

            case -6: // left soft key
                selectedLocation = null;
                midlet.showScreen(midlet.previousScreen);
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

    private void loadLocations() {
        int numLocations = 0;
        Location location = null;

        clearItems();
        store.open("location");
        for (numLocations = 0; numLocations < store.getRecordCount(); numLocations++) {
            location = store.getLocation(numLocations + 1);
            if (location.name != null)
                appendItem(location.name);
        }
        store.close();

        // Set from the record count, so the message shows only when the location store is empty.
        if (numLocations > 0)
            hasLocations = true;
        else
            hasLocations = false;
    }
}
