/*
 * Base class for screens that are a single ItemList under the title. It sizes the list between the
 * title bar and the command bar and forwards selection, marking, clearing and scrolling to it.
 * Subclasses append items, read the selected index or text, and call super.paint so the list is
 * drawn over the canvas background.
 */
import javax.microedition.lcdui.Graphics;

class ListScreen extends AppCanvas {
	/** The <code>ItemList</code> that this <code>ListScreen</code> manages. */
	protected ItemList list;

	/**
	 * Creates a new ListScreen with no items and no title.
	 */
	public ListScreen() {
		super();
		list = new ItemList();
		// The list gets the height left between the title and command bars: a 220-pixel canvas
		// with two 20-pixel bars leaves 180.
		list.setBounds(0, titleHeight, width, height - titleHeight
				- commandHeight);
	}

	/**
	 * Sets the list's style; 1 is the checked style.
	 * 
	 * @param listMode
	 *            the requested list mode
	 */
	public final void setListMode(int listMode) {
		list.setStyle(listMode);
	}

	/**
	 * Appends <code>item</code> to the end of the list, with the specified text
	 * string.
	 * 
	 * @param text
	 *            the text string for the item
	 */
	public final void appendItem(String text) {
		list.addItem(text);
	}

	/**
	 * Returns the index of the selected item. The index of the first item is 0.
	 * 
	 * @return the index of the selected item
	 */
	public final short getSelectedIndex() {
		// The index is 0-based, so callers that need a store record ID add 1 to it.
		return list.getSelectedIndex();
	}

	/**
	 * Sets the current selection to the specified item.
	 * 
	 * @param index
	 *            the index of the item to select
	 */
	public final void setSelectedIndex(short index) {
		list.setSelectedIndex(index);
	}

	/**
	 * Returns the text for the selected item.
	 * 
	 * @return the text for the currently selected item
	 */
	public final String getSelectedItem() {
		return list.getSelectedItem();
	}

	/**
	 * Sets the list's numbered option.
	 * 
	 * @param numbered
	 *            the requested setting
	 */
	public final void setNumbered(boolean numbered) {
		list.setNumbered(numbered);
	}

	/**
	 * Removes all items from the list.
	 */
	public final void clearItems() {
		list.clear();
	}

	/**
	 * Scrolls the list in the direction specified by <code>key</code>.
	 * 
	 * @param key
	 *            the direction to scroll, 101 for up or 102 for down
	 */
	public void scroll(int key) {
		list.handleKey(key);
	}

	/**
	 * Sets the marked item to the item specified by <code>index</code>.
	 * 
	 * @param index
	 *            the index of the item to mark
	 */
	public final void setMarked(short index) {
		list.setCheckedIndex(index);
	}

	protected void paint(Graphics g) {
		super.paint(g);
		// The list is drawn after super.paint so the canvas's own drawing does not cover it.
		list.paint(g);
	}
}
