// Stand-in for the mobile ads library: the initialisation-complete callback of mt; marks
// mt done and hands the status to every waiting listener.
package c.c.b.a.e.a;

import java.util.ArrayList;

public final class lt implements Runnable {
    public final mt a;

    public lt(mt a) {
        this.a = a;
    }

    @Override
    public void run() {
        ArrayList<c.c.b.a.a.w.c_2> listeners;
        synchronized (a.c_4) {
            a.e = false;
            a.f = true;
            listeners = new ArrayList<>(a.b);
            a.b.clear();
        }
        for (c.c.b.a.a.w.c_2 listener : listeners) {
            listener.a(a.c());
        }
    }
}
