// Stand-in for the mobile ads library: its main-thread Handler.
package c.c.b.a.e.a;

import android.os.Handler;
import android.os.Looper;

public final class ve0 {
    public static final Handler a = new Handler(Looper.getMainLooper());
}
