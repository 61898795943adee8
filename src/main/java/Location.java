/**
 * Named place stored by the cell it was saved at; a check matches it when all four network values
 * equal the current ones.
 */
final class Location {
	  public String name;
	  public String mcc;
	  public String mnc;
	  public String cellId;
	  public String lac;

	  Location(String name, String mcc, String mnc, String cellId, String lac) {
	    this.name = name;
	    this.mcc = mcc;
	    this.mnc = mnc;
	    this.cellId = cellId;
	    this.lac = lac;
	  }
}
