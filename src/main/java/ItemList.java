/*
 * Keeps a scrollable list of strings with a selected row and a top row, moves the selection on up
 * and down key codes, and draws the visible window either as a full-width list or as a
 * right-aligned popup. setBounds must run before handleKey or paint, since it fixes visibleRows
 * from the small proportional font. handleKey moves topIndex so the selection stays inside the
 * window that paint draws from topIndex down. Style 3 gives the popup, and style 1 puts a checkbox
 * before each row, filled for checkedIndex.
 */
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

final class ItemList {
  //Width & Height
  private int width, height;
  private int originX, originY;
  private Vector items;
  /**
   * topIndex is the first row painted, selectedIndex the highlighted row, and visibleRows how many
   * rows fit in the bounds.
   */
  private short topIndex, selectedIndex, visibleRows;
  private boolean numbered;
  private short checkedIndex;
  /**
   * Widest item text in pixels seen by addItem, used to widen the style-3 popup.
   */
  private int maxTextWidth;
  private int style = 0;
  //Constructor
  public ItemList() {
    this.items = new Vector();
    this.topIndex = 0;
    this.selectedIndex = 0;
    this.visibleRows = 0;
    this.numbered = false;
  }
  public final void setStyle(int style) {
    this.style = style;
  }
  //Set Bounds of List
  public final void setBounds(int originX, int originY, int width,
      int height) {
    //Width & Height
    this.width = width;
    this.height = height;
    this.originX = originX;
    this.originY = originY;
    //Compute Visable Rows
    Font font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN,
        Font.SIZE_SMALL);
    // Each row takes the font height plus 4 pixels, and partial rows are dropped: a 200-pixel
    // height with a 16-pixel font gives 200 / 20 = 10 rows.
    this.visibleRows = (short) (this.height / (font.getHeight() + 4));
  }
  //Add Item to List
  public final void addItem(String item) {
    this.items.addElement(item);
    //Compute Max Text Width
    Font font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN,
        Font.SIZE_SMALL);
    int textWidth = font.substringWidth(item, 0, item.length());
    if (this.maxTextWidth < textWidth) this.maxTextWidth = textWidth;
  }
  //Clear All Items
  public final void clear() {
    this.selectedIndex = 0;
    this.topIndex = 0;
    this.items.removeAllElements();
  }
  //Get Selected Item
  public final String getSelectedItem() {
    // The selected index must lie inside the list; on an empty Vector elementAt throws.
    return (String) this.items.elementAt(this.selectedIndex);
  }
  //Set Selected Index
  public final void setSelectedIndex(short index) {
    this.selectedIndex = index;
  }
  //Get Selected Index
  public final short getSelectedIndex() {
    return this.selectedIndex;
  }
  //Set Checked Index
  public final void setCheckedIndex(short index) {
    this.checkedIndex = index;
  }
  //Set Numbered
  public final void setNumbered(boolean numbered) {
    this.numbered = numbered;
  }
  //Hande Key (101 = up, 102 = down)
  public final void handleKey(int key) {
    int rowCount = this.visibleRows;
    // Caps the window at the item count so a short list scrolls and wraps as if the window were
    // exactly its length.
    if (rowCount >= this.items.size()) rowCount = this.items.size();
    switch (key) {
    case 101:
      if (this.selectedIndex > 0) {
        // Scrolls up one row only when the selection is already at the top of the window.
        if (this.topIndex > 0 && this.topIndex == this.selectedIndex) this.topIndex--;
        this.selectedIndex--;
      } 
      else {
        this.selectedIndex = (short) (this.items.size() - 1);
        // Wrapping from the first item puts the last item at the bottom of the window: 8 items and
        // 5 rows give selected 7, top 3.
        this.topIndex = (short) (this.items.size() - rowCount);
      }
      break;
    case 102:
      if (this.selectedIndex < this.items.size() - 1) {
        this.selectedIndex++;
        // The window follows a selection that leaves it: with 5 rows and top 0, moving from 4 to 5
        // gives 5 - 0 >= 5, so top becomes 1.
        if ((this.selectedIndex - this.topIndex) >= rowCount) this.topIndex++;
      } 
      else {
        this.selectedIndex = 0;
        this.topIndex = 0;
      }
      break;
    }
  }
  //Paint Item List
  public final void paint(Graphics g) {
    // Nothing, not even the background, is drawn for an empty list.
    if (this.items.size() == 0) return;
    Font f = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN,
        Font.SIZE_SMALL);
    g.setFont(f);
    int lineHeight = f.getHeight() + 4;
    int currentY, currentX, width;
    if (this.style == 3) {
      int height = (lineHeight * this.items.size()) + 2;
      // The popup is at least half the bounds' width, or the widest item plus 10 pixels, and is
      // right-aligned: width 176 and widest item 60 give an 88-wide popup at x 88.
      if (this.maxTextWidth > (this.width / 2)) width = this.maxTextWidth + 10;
      else
        width = this.width / 2;
      currentX = this.originX + this.width - width;
      // The popup height fits all items plus 2 pixels and its bottom sits one pixel above the
      // bounds' lower edge; the next two lines move the text origin inside the border.
      currentY = this.originY + (this.height - height) - 1;
      currentY += 3;
      currentX += 4;
      //Fill Background
      g.setColor(230, 230, 230);
      g.fillRect(currentX - 4, currentY - 3, width, height);
      //Draw Border
      g.setColor(49, 183, 34);
      g.drawRect(currentX - 4, currentY - 3, width - 1, height);
    } 
    else {
      width = this.width;
      currentX = this.originX + 2;
      currentY = this.originY + 2;
      //Fill Background
      g.setColor(255, 255, 255);
      g.fillRect(originX, originY, width, height);
    }
    //Set Text Color
    g.setColor(0, 0, 0);
    // Rows past the end of the list are skipped without advancing y.
    for (int index = topIndex; index < topIndex + this.visibleRows; index++) {
      if (index < this.items.size()) {
        String text = null;
        if (this.numbered) text = Integer.toString(index + 1) +
            ". " + this.items.elementAt(index);
        else
          text = (String) this.items.elementAt(index);
        if (index == selectedIndex) {
          if (this.style == 3) {
            g.setColor(57, 216, 39);
            g.fillRect(currentX - 2, currentY - 1, width - 4, lineHeight - 1);
            g.setColor(255, 255, 255);
            g.drawString(text, currentX, currentY, Graphics.LEFT
                 | Graphics.TOP);
          } 
          else {
            //Fill Selection Background
            g.setColor(57, 216, 39);
            g.fillRect(currentX - 2, currentY - 2, width, lineHeight);
            //Set Text Color
            g.setColor(255, 255, 255);
            if (this.style == 1) {
              //Draw Checkbox
              int checkBoxSize = lineHeight - 8;
              g.drawRect(currentX, currentY + 2, checkBoxSize, checkBoxSize);
              //Draw Text
              g.drawString(text, (currentX + checkBoxSize) + 4, currentY,
                  Graphics.LEFT | Graphics.TOP);
              if (index == this.checkedIndex) g.fillRect(currentX + 2, currentY + 4,
                  checkBoxSize - 3, checkBoxSize - 3);
            } 
            else
              g.drawString(text, currentX, currentY, Graphics.LEFT
                   | Graphics.TOP);
          }
          // Back to black so the following unselected rows keep the normal text colour.
          g.setColor(0, 0, 0);
        } 
        else {
          if (this.style == 1) {
            //Draw Checkbox
            int checkBoxSize = lineHeight - 8;
            g.drawRect(currentX, currentY + 2, checkBoxSize, checkBoxSize);
            //Draw Text
            g.drawString(text, (currentX + checkBoxSize) + 4, currentY,
                Graphics.LEFT | Graphics.TOP);
            if (index == this.checkedIndex) g.fillRect(currentX + 2, currentY + 4,
                checkBoxSize - 3, checkBoxSize - 3);
          } 
          else
            g.drawString(text, currentX, currentY, Graphics.LEFT |
                Graphics.TOP);
        }
        currentY += lineHeight;
      }
    }
  }
}
