/* Stand-in for the PDF library (iText's API under obfuscated names); the work is done by OpenPDF. */
package c.e.c;

import c.e.b.k.d_2;
import c.e.b.m.n;
import c.e.c.f.e_2;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Image;
import com.lowagie.text.pdf.PdfWriter;

import java.util.ArrayList;
import java.util.List;

/**
 * Layout document over a PDF document: opens an OpenPDF document of the page size on the PDF
 * document's stream, with its info entries, and lays out the elements added to it.
 */
public class a_2 {
    public final List<e_2> f = new ArrayList<>();
    public final boolean d;
    public final Document document;

    public a_2(n pdfDocument, d_2 pageSize, boolean immediateFlush) {
        this.d = immediateFlush;
        document = new Document(pageSize.rectangle);
        PdfWriter writer = PdfWriter.getInstance(document, pdfDocument.writer.out);
        // Entries are copied only here, so any set on the PDF document later are lost; iText
        // writes the info when the document closes.
        writer.getInfo().putAll(pdfDocument.k.entries);
        document.open();
    }

    /** Adds the element; with immediate flush it leaves the element list once laid out. */
    public void X(e_2 element) {
        f.add(element);
        Z(element);
        if (d) {
            f.remove(f.size() - 1);
        }
    }

    /** Lays out the element; an image is scaled down to fit the page inside its margins. */
    public void Z(e_2 element) {
        Element pdfElement = element.toElement();
        if (pdfElement instanceof Image) {
            ((Image) pdfElement).scaleToFit(document.right() - document.left(), document.top() - document.bottom());
        }
        document.add(pdfElement);
    }

    public void close() {
        document.close();
    }
}
