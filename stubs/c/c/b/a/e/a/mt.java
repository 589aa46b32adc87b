// Stand-in for the mobile ads library: the MobileAds initialisation holder (one per process).
// c_4 lock, b waiting listeners, e started, f done, d the settings service, h fallback status.
package c.c.b.a.e.a;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class mt {
    private static mt instance;
    public final Object c_4 = new Object();
    public final List<c.c.b.a.a.w.c_2> b = new ArrayList<>();
    public boolean e;
    public boolean f;
    public Service d;
    public final Object g = new Object();
    public c.c.b.a.a.w.b_2 h;

    public static synchronized mt a() {
        if (instance == null) {
            instance = new mt();
        }
        return instance;
    }

    public String b() {
        return "stand-in";
    }

    public c.c.b.a.a.w.b_2 c() {
        return new jt(this);
    }

    public void d(Context context) {
        if (d == null) {
            d = new Service();
        }
    }

    /** The settings service: b() initialises and reports to the listener given to m2. */
    public static final class Service {
        private lt listener;

        public void m2(lt listener) {
            this.listener = listener;
        }

        public void I3(c50 adapterCreator) {
        }

        public void b() {
            listener.run();
        }

        public void Z1(String appId, c.c.b.a.c.b_2<?> context) {
        }
    }
}
