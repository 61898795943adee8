/**
 * Named alarm with an on flag; only enabled entries get checked.
 */
final class AlarmEntry {
	  public String name;
	  public boolean enabled;

	  AlarmEntry(String name, boolean enabled) {
	    this.name = name;
	    this.enabled = enabled;
	  }
}
