/* Stand-in for the PDF library (iText's API under obfuscated names); the work is done by OpenPDF. */
package c.e.c.l;

import c.e.b.f.h_2;

/** Colour with an opacity. */
public class w {
    public final h_2 color;
    public final float opacity;

    public w(h_2 color, float opacity) {
        this.color = color;
        this.opacity = opacity;
    }
}
