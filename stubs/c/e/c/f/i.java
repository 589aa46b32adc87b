/* Stand-in for the PDF library (iText's API under obfuscated names); the work is done by OpenPDF. */
package c.e.c.f;

import com.lowagie.text.Element;
import com.lowagie.text.Paragraph;

/** Paragraph. */
public class i implements e_2 {
    public final Paragraph paragraph;

    public i(String text) {
        this.paragraph = new Paragraph(text);
    }

    public i(k text) {
        this.paragraph = new Paragraph(text.toChunk());
    }

    @Override
    public Element toElement() {
        return paragraph;
    }
}
