/* Stand-in for the PDF library (iText's API under obfuscated names); the work is done by OpenPDF. */
package c.e.b.m;

import com.lowagie.text.pdf.PdfString;

/** PDF string in the given encoding ("UnicodeBig"). */
public class i0 {
    public final PdfString string;

    public i0(String value, String encoding) {
        this.string = new PdfString(value, encoding);
    }
}
