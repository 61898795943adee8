/*
 * Draws text centered in a box and breaks it into lines at spaces when it is wider than the box.
 * The text is measured and laid out again on every draw call, in the small bold proportional font.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Draws a message box of text. If the text is too long to fit in the box, it
 * may wrap.
 */
final class MessageBox {
	private static final int FONT_SIZE = Font.SIZE_SMALL;

	private String text = null; // added one space to end so wrapping works

	private int width;
	private int height;
	private int leftInset;

	/**
	 * Initializes a <code>MessageBox</code> with no text.
	 */
	public MessageBox() {
	}

	/**
	 * Initializes a <code>MessageBox</code> with the specified text.
	 * 
	 * @param text
	 *            the text
	 */
	public MessageBox(String text) {
		// The added trailing space means every word, including the last, is followed by a space
		// for the wrapping loop's indexOf search.
		this.text = text + " ";
	}

	/**
	 * Sets the width and height of this component. The x and y values are
	 * ignored; the text is always drawn with a fixed left inset.
	 * 
	 * @param x
	 *            x coordinate of top left edge
	 * @param y
	 *            y coordinate of top left edge
	 * @param width
	 *            width of the component
	 * @param height
	 *            height of the component
	 */
	final void setBounds(int x, int y, int width, int height) {
		this.width = width;
		this.height = height;
		// Only width and height are taken from the arguments; the text gets a fixed 5-pixel left
		// inset.
		this.leftInset = 5;
	}

	final void draw(Graphics g) {
		if (text == null)
			return;

		Font font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD,
				FONT_SIZE);
		g.setFont(font);

		int textWidth = font.substringWidth(text, 0, text.length());

		// text is short and can fit without wrapping
		if (textWidth < width) {
			// Single line: the left edge is 5 plus half the free width, so width 166 and text
			// width 100 give x 38, with the top of the text at mid-height.
			g.drawString(text, leftInset + (width - textWidth) / 2, height / 2,
					Graphics.TOP | Graphics.LEFT);
			return;
		}

		// text is long, do wrapping
		String line = null;
		String previousLine;
		int currentTopY = 0;
		int lineWidth;
		int previousLineWidth;
		int startIndex = 0;
		int wordIndex = text.indexOf(" ");

		// Estimates the line count as 1 + textWidth / width and starts half that block above
		// mid-height. Text width 400, width 166 and font height 14 give 3 lines, so the first line
		// starts 21 pixels above center.
		currentTopY = height / 2 - (1 + textWidth / width) * font.getHeight()
				/ 2;
		while (wordIndex != -1) {
			// previousLine keeps the line as it was before the next word is added, so it is what
			// gets drawn once adding that word overflows. A word wider than the box on its own
			// starts the line anyway and is drawn alone.
			previousLine = line;
			if (line == null)
				line = text.substring(startIndex, wordIndex);
			else
				line = line + " " + text.substring(startIndex, wordIndex);
			lineWidth = font.substringWidth(line, 0, line.length());

			if (lineWidth > width && previousLine != null) {
				// draw
				previousLineWidth = font.substringWidth(previousLine, 0,
						previousLine.length());
				g.drawString(previousLine, leftInset + (width - previousLineWidth) / 2,
						currentTopY, Graphics.TOP | Graphics.LEFT);
				// increment
				currentTopY += font.getHeight();
				// startIndex is not advanced here, so the word that overflowed starts the next
				// line.
				line = null;
			} else {
				startIndex = wordIndex + 1;
				wordIndex = text.indexOf(" ", startIndex);
			}
		}
		// line is non-null here because the loop ends only after the else branch has added a word;
		// the trailing space leaves the remaining substring empty.
		String last = line + " " + text.substring(startIndex);
		int lastWidth = font.substringWidth(last, 0, last.length());
		g.drawString(last, leftInset + (width - lastWidth) / 2, currentTopY,
				Graphics.TOP | Graphics.LEFT);
	}
}
