/*
 * Draws a single bold line of text centered across a light green band with a darker one-pixel line
 * along its bottom edge. getLineHeight is static so other screens can lay out rows by it without
 * an instance.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

final class TextLabel
{
	private String text = null; // NOTE: Trailing space is NOT automatically added.

	private int width;
	private int height;
	private int x;
	private int y;

	/**
	 * Creates a new empty label.
	 */
	public TextLabel() {
	}

	/**
	 * Replaces the text of this <code>TextLabel</code> with the supplied
	 * string.
	 * 
	 * @param text
	 *            the new text for the label
	 */
	final void setText(String text) {
		this.text = text;
	}

	/**
	 * Returns the height, in pixels, of one label line: the height of the
	 * font used to render the text plus 4 pixels of padding.
	 * 
	 * @return the height of a label line
	 */
	static int getLineHeight() {
		// Example: a 14-pixel font gives 18.
		return Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD,
				Font.SIZE_SMALL).getHeight()
				+ 4;
	}

	final void setBounds(int x, int y, int width, int height) {
		this.width = width;
		this.height = height;
		// Only width and height are kept, so the label is always drawn from the top-left corner.
		this.x = 0;
		this.y = 0;
	}

	final void draw(Graphics g) {
		if (text == null)
			return;

		// Setup fonts
		Font font = null;

		font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD,
				Font.SIZE_SMALL);
		g.setFont(font);

		int stringWidth = font.substringWidth(text, 0, text.length());

		// Draw background
		// Draw selection and underline
		g.setColor(140, 232, 130); // lt green
		g.fillRect(x, y, width, height);
		g.setColor(49, 183, 34); // green
		g.fillRect(x, y + height - 1, width, 1);

		g.setColor(0x00000000);
		// Centered by hand: width 176 and text width 60 put the text at x 58, 2 pixels below the
		// top.
		g.drawString(text, (width - stringWidth) / 2, y + 2, Graphics.TOP
				| Graphics.LEFT);
	}
}
