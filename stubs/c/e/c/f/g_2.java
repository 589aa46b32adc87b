/* Stand-in for the PDF library (iText's API under obfuscated names); the work is done by OpenPDF. */
package c.e.c.f;

import com.lowagie.text.Element;

/** Image element. */
public class g_2 implements e_2 {
    public final c.e.a.e.e_2 data;

    public g_2(c.e.a.e.e_2 data) {
        this.data = data;
    }

    /** Image width. */
    public float a0() {
        return data.image.getWidth();
    }

    /** Image height. */
    public float Z() {
        return data.image.getHeight();
    }

    @Override
    public Element toElement() {
        return data.image;
    }
}
