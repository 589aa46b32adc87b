/* Stand-in for the PDF library (iText's API under obfuscated names); the work is done by OpenPDF. */
package c.e.a.e;

import com.lowagie.text.Image;

import java.io.IOException;

/** Image data factory. */
public class f_2 {
    public static e_2 a(String path) throws IOException {
        return new e_2(Image.getInstance(path));
    }
}
