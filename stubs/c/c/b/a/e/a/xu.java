// Stand-in for the mobile ads library: its flags (j3: initialisation available) and their loading.
package c.c.b.a.e.a;

import android.content.Context;

public final class xu {
    public static final Object j3 = Boolean.TRUE;

    public static void a(Context context) {
    }
}
