// Stand-in for the mobile ads library: the mediation adapter registry (a = the one instance).
package c.c.b.a.e.a;

import android.content.Context;

public final class y40 {
    public static y40 a;

    public void a(Context context, String appId) {
    }
}
