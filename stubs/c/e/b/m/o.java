/* Stand-in for the PDF library (iText's API under obfuscated names); the work is done by OpenPDF. */
package c.e.b.m;

import com.lowagie.text.pdf.PdfDictionary;
import com.lowagie.text.pdf.PdfName;
import com.lowagie.text.pdf.PdfObject;
import com.lowagie.text.pdf.PdfString;

/** PDF document info entries. */
public class o {
    public final PdfDictionary entries = new PdfDictionary();

    public void a(s name, i0 value) {
        entries.put(name.name, value.string);
    }

    /** Keywords. */
    public void b(String keywords) {
        entries.put(PdfName.KEYWORDS, new PdfString(keywords, PdfObject.TEXT_UNICODE));
    }
}
