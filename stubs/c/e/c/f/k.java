/* Stand-in for the PDF library (iText's API under obfuscated names); the work is done by OpenPDF. */
package c.e.c.f;

import com.lowagie.text.Chunk;
import com.lowagie.text.Font;

import java.awt.Color;

/** Text; property 21 sets its colour, 24 its font size. */
public class k {
    public static final int FONT_COLOR = 21;
    public static final int FONT_SIZE = 24;

    public final String text;
    public float fontSize = 12f;
    public Color color = Color.BLACK;

    public k(String text) {
        this.text = text;
    }

    public void n(int property, Object value) {
        if (property == FONT_SIZE) {
            fontSize = ((c.e.c.l.y) value).value;
        } else if (property == FONT_COLOR) {
            color = ((c.e.c.l.w) value).color.color;
        }
    }

    public Chunk toChunk() {
        return new Chunk(text, new Font(Font.HELVETICA, fontSize, Font.NORMAL, color));
    }
}
