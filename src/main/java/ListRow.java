/*
 * Draws one list row on a light green band with a darker one-pixel line on top. The name is at the
 * left and the status at the right, both in the small bold proportional font. Callers set the
 * texts and bounds, then draw.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A menu list row that displays two pieces of text -- left-justified and
 * right-justified.
 */
final class ListRow
{
	private String name;
	private String status;

	private int width;
	private int height;
	private int x;
	private int y;

	/**
	 * Creates a new ListRow ready for use.
	 */
	public ListRow() {
	}

	/**
	 * Sets the names and status labels for this ListRow.
	 * 
	 * @param name
	 *            the name of the row, displayed left justified
	 * @param status
	 *            the status label, displayed right justified
	 */
	final void setTexts(String name, String status) {
		this.name = name;
		this.status = status;
	}

	/**
	 * Returns the desired height of this ListRow, in pixels.
	 * 
	 * @return the height of the list row, in pixels
	 */
	final int measureHeight() {
		// Font height plus 4 pixels of padding: a 14-pixel font gives 18.
		height = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD,
				Font.SIZE_SMALL).getHeight()
				+ 4;
		return height;
	}

	final void setBounds(int x, int y, int width, int height) {
		this.width = width;
		this.height = height;
		// The x argument is not stored, so the row always starts at the left edge.
		this.x = 0;
		this.y = y;
	}

	final void draw(Graphics g) {
		Font defaultFont = Font.getFont(Font.FACE_PROPORTIONAL,
				Font.STYLE_BOLD, Font.SIZE_SMALL);
		g.setFont(defaultFont);

		// setTexts must have run first, since status is measured here.
		int statusWidth = defaultFont.substringWidth(status, 0, status.length());

		// Draw background
		// Draw selection and underline
		g.setColor(140, 232, 130); // lt green
		g.fillRect(x, y, width, height);
		g.setColor(49, 183, 34); // green
		g.fillRect(x, y, width, 1);

		// Draw text and status
		g.setColor(0x00000000);
		g.drawString(name, x + 2, y + 2, Graphics.TOP | Graphics.LEFT);
		// Right-aligned by hand with a 2-pixel margin: width 176 and status width 30 put the
		// status at x 144.
		g.drawString(status, width - statusWidth - 2, y + 2,
				Graphics.TOP | Graphics.LEFT);
	}
}
