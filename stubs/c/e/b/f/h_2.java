/* Stand-in for the PDF library (iText's API under obfuscated names); the work is done by OpenPDF. */
package c.e.b.f;

import java.awt.Color;

/** RGB colour, components 0-255. */
public class h_2 {
    public final Color color;

    public h_2(int red, int green, int blue) {
        this.color = new Color(red, green, blue);
    }
}
