/* Stand-in for the PDF library (iText's API under obfuscated names); the work is done by OpenPDF. */
package c.e.b.k;

import com.lowagie.text.Rectangle;

/** Page size. */
public class d_2 {
    public final Rectangle rectangle;

    public d_2(f_2 rectangle) {
        this.rectangle = rectangle.rectangle;
    }
}
