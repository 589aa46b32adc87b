// Stand-in for the Play billing library: its connection to the billing service, which never
// connects here.
package c.a.a.a;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public class o implements ServiceConnection {
    public final Object a = new Object();
    public boolean b;
    public e_2 c_4;

    public o(d_2 client, e_2 listener) {
        this.c_4 = listener;
    }

    /**
     * Empty, unlike the library: the client never connects or finishes setup.
     */
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // No Play Store billing service exists here.
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
