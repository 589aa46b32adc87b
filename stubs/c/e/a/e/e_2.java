/* Stand-in for the PDF library (iText's API under obfuscated names); the work is done by OpenPDF. */
package c.e.a.e;

import com.lowagie.text.Image;

/** Image data, read from a file. */
public class e_2 {
    public final Image image;

    public e_2(Image image) {
        this.image = image;
    }
}
