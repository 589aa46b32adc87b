/* Stand-in for the PDF library (iText's API under obfuscated names); the work is done by OpenPDF. */
package c.e.b.m;

/** PDF document: its writer and its info. */
public class n {
    public final k0 writer;
    public final o k = new o();

    public n(k0 writer) {
        this.writer = writer;
    }

    /** Document info. */
    public o d() {
        return k;
    }

    /**
     * Empty, unlike iText, where closing finishes and closes the file.
     */
    public void close() {
    }
}
