/* Stand-in for the PDF library (iText's API under obfuscated names); the work is done by OpenPDF. */
package c.e.b.m;

import com.lowagie.text.pdf.PdfName;

/** PDF names of the document info entries. */
public class s {
    public static final s C5 = new s(PdfName.SUBJECT);
    public static final s Q = new s(PdfName.AUTHOR);
    public static final s o5 = new s(PdfName.TITLE);
    public static final s P0 = new s(PdfName.CREATOR);

    public final PdfName name;

    public s(PdfName name) {
        this.name = name;
    }
}
