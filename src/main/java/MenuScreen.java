/*
 * List screen with a popup menu: in menu mode, key scrolling and painting go to a style-3 ItemList
 * and a second command bar drawn over a translucent dark layer; otherwise both pass to ListScreen.
 * backgroundDrawn lets the dark layer be drawn once per menu opening, so repaints do not stack the
 * translucency.
 */
import javax.microedition.lcdui.Graphics;

class MenuScreen extends ListScreen {
	private ItemList menu = new ItemList();
	private ListRow menuCommandBar = new ListRow();
	private boolean menuMode, backgroundDrawn;

	public MenuScreen() {
		//Set List Style
		menu.setStyle(3);
		//Set Bounds of Menu
		menu.setBounds(0, titleHeight, width, height - titleHeight -
				commandHeight);
		//Set Bounds of Menu Command Bar
		menuCommandBar.setBounds(0, height - commandHeight, width, commandHeight);
		//Set Menu Variables
		this.menuMode = false;
		this.backgroundDrawn = false;
	}

	public final void setMenuSoftKeyLabels(String text1, String text2) {
		this.menuCommandBar.setTexts(text1, text2);
	}

	public final void addItem(String item) {
		this.menu.addItem(item);
	}

	public final short getMenuSelectedIndex() {
		return this.menu.getSelectedIndex();
	}

	public final void resetSelection(short index) {
		this.menu.setSelectedIndex(index);
	}

	public final void setMenuMode(boolean enabled) {
		this.menuMode = enabled;
	}

	public final boolean isMenuMode() {
		return this.menuMode;
	}

	public final void scroll(int keyCode) {
		if (this.menuMode) {
			this.menu.handleKey(keyCode);
		} else {
			//Handle Keys
			super.scroll(keyCode);
		}
	}

	protected void paint(Graphics g) {
		if (!this.menuMode) {
			//Call Parent
			super.paint(g);
			// Leaving menu mode clears the flag so the next opening dims the screen again.
			this.backgroundDrawn = false;
			return;
		}
		//Fill Background
		if (!this.backgroundDrawn) {
			int[] pixBuff = new int[width * height];
			for (int i = 0; i < pixBuff.length; i++) {
				pixBuff[i] = 0xBB000000;

			}
			g.drawRGB(pixBuff, 0, 10, 0, 0, width, height, true);
		}
		this.backgroundDrawn = true;
		//Draw Menu
		this.menu.paint(g);
		//Draw Command Bar
		this.menuCommandBar.draw(g);
	}
}
