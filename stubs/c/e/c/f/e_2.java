/* Stand-in for the PDF library (iText's API under obfuscated names); the work is done by OpenPDF. */
package c.e.c.f;

import com.lowagie.text.Element;

/** A block element of the document layout. */
public interface e_2 {
    Element toElement();
}
