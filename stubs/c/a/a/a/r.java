// Stand-in for the Play billing library: its PURCHASES_UPDATED receiver (b = registered).
package c.a.a.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class r extends BroadcastReceiver {
    public final i a;
    public boolean b;
    public final s c_4;

    public r(s manager, i listener) {
        this.c_4 = manager;
        this.a = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the Play Store sends purchase updates, and there is none: nothing is bought.
    }
}
