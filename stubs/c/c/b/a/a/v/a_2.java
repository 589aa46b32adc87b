// Stand-in for the mobile ads library: its logging helper.
package c.c.b.a.a.v;

import android.util.Log;

public final class a_2 {
    public static void w3(String message) {
        Log.w("Ads", message);
    }

    public static void R3(String message, Throwable error) {
        Log.e("Ads", message, error);
    }

    public static void Y3(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
