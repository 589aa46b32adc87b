// Stand-in for the Play billing library's logging helpers (BillingHelper).
package c.c.b.a.e.e;

import android.os.Bundle;
import android.util.Log;

public final class a_2 {
    /** The response code in a service answer: 6 (error) for none, 0 when it has no code. */
    public static int a(Bundle bundle, String tag) {
        if (bundle == null) {
            f(tag, "Unexpected null bundle received!");
            return 6;
        }
        // Non-int codes read as 0; the library accepts longs and gives 6 otherwise.
        return bundle.getInt("RESPONSE_CODE", 0);
    }

    /** The debug message in a service answer. */
    public static String d(Bundle bundle, String tag) {
        return bundle == null ? "" : bundle.getString("DEBUG_MESSAGE", "");
    }

    public static void e(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void f(String tag, String msg) {
        Log.w(tag, msg);
    }
}
