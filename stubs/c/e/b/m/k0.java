/* Stand-in for the PDF library (iText's API under obfuscated names); the work is done by OpenPDF. */
package c.e.b.m;

import java.io.IOException;
import java.io.OutputStream;

/** PDF writer: the stream the document is written to. */
public class k0 {
    public final OutputStream out;

    public k0(OutputStream out) {
        this.out = out;
    }

    public void close() throws IOException {
        out.close();
    }
}
