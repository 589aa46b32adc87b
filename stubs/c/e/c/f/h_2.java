/* Stand-in for the PDF library (iText's API under obfuscated names); the work is done by OpenPDF. */
package c.e.c.f;

import com.lowagie.text.Element;
import com.lowagie.text.pdf.draw.LineSeparator;

import java.awt.Color;

/** Line separator drawn with the given line; property 63 sets its colour. */
public class h_2 implements e_2 {
    public static final int STROKE_COLOR = 63;

    public final c.e.b.m.s0.c.a_2 line;
    public Color color = Color.BLACK;

    public h_2(c.e.b.m.s0.c.a_2 line) {
        this.line = line;
    }

    public void n(int property, Object value) {
        if (property == STROKE_COLOR) {
            color = ((c.e.b.f.h_2) value).color;
        }
    }

    @Override
    public Element toElement() {
        return new LineSeparator(line.width, 100f, color, Element.ALIGN_CENTER, 0f);
    }
}
