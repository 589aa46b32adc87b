/* Stand-in for the PDF library (iText's API under obfuscated names); the work is done by OpenPDF. */
package c.e.b.m.s0.c;

/** Solid line, 1 pt wide. */
public class a_2 {
    public final float width = 1f;
}
