// Stand-in for the Play billing library: its broadcast manager.
package c.a.a.a;

import android.content.Context;

public class s {
    public final Context a;
    public final r b;

    public s(Context context, i listener) {
        this.a = context;
        this.b = new r(this, listener);
    }

    /** Unregisters the receiver. */
    public void a() {
        if (b.b) {
            a.unregisterReceiver(b);
            b.b = false;
        }
    }
}
