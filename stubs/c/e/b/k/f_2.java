/* Stand-in for the PDF library (iText's API under obfuscated names); the work is done by OpenPDF. */
package c.e.b.k;

import com.lowagie.text.Rectangle;

/** Rectangle given by corner, width and height. */
public class f_2 {
    public final Rectangle rectangle;

    public f_2(float x, float y, float width, float height) {
        this.rectangle = new Rectangle(x, y, x + width, y + height);
    }
}
