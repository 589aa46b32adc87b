/* Stand-in for the PDF library (iText's API under obfuscated names); the work is done by OpenPDF. */
package c.e.c.l;

/** Unit value in points. */
public class y {
    public final float value;

    public y(float value) {
        this.value = value;
    }

    /** A value in points. */
    public static y b(float value) {
        return new y(value);
    }
}
