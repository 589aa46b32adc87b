// Stand-in for the mobile ads library: AdView (the banner).
package c.c.b.a.a;

import android.content.Context;

public final class h_2 extends j {
    public h_2(Context context) {
        super(context);
    }
}
