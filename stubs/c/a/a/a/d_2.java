// Stand-in for the Play billing library: BillingClientImpl. No Play Store billing service binds
// here, so it stays disconnected (a: 0 disconnected, 1 connecting, 2 connected, 3 closed) and is
// never ready; only a test's own call may set its fields otherwise.
package c.a.a.a;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class d_2 extends c_2 {
    public int a;
    public final String b = "3.0.3";
    public final Handler c_4 = new Handler(Looper.getMainLooper());
    public final s d;
    public final Context e;
    /** The bound billing service; none here. */
    public Object f;
    public o g;
    public boolean h;
    public boolean k_2;
    public boolean m;
    public boolean p_2;
    public boolean q;
    public boolean r;
    public final boolean s;
    public ExecutorService t;

    public d_2(String version, boolean enablePendingPurchases, Context context, i listener) {
        this.e = context.getApplicationContext();
        this.d = new s(e, listener);
        this.s = enablePendingPurchases;
    }

    @Override
    public boolean a() {
        return a == 2 && f != null && g != null;
    }

    /**
     * Unlike the library, which asks the bound billing service once it is ready, a ready client
     * here still gets billing unavailable (3) and a null list; a client that is not ready gets
     * service disconnected (-1), as in the library.
     */
    @Override
    public void b(String skuType, h_2 listener) {
        // No billing service answers: disconnected, or billing unavailable.
        listener.a(a() ? p.c : p.l, null);
    }

    public Handler c() {
        return c_4;
    }

    /** Reports a failed purchase flow to the purchases-updated listener. */
    public void d(final g_2 result) {
        c_4.post(new Runnable() {
            @Override
            public void run() {
                d.b.a.b(result, null);
            }
        });
    }

    public g_2 e() {
        return a == 0 || a == 3 ? p.l : p.j;
    }

    /** Runs the call in the background; a timeout cancels it and runs onTimeout. */
    public Future f(Callable callable, long timeout, final Runnable onTimeout, Handler handler) {
        if (t == null) {
            t = Executors.newFixedThreadPool(1);
        }
        try {
            final Future future = t.submit(callable);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!future.isDone() && !future.isCancelled()) {
                        future.cancel(true);
                        if (onTimeout != null) {
                            onTimeout.run();
                        }
                    }
                }
            }, (long) (timeout * 0.95));
            return future;
        } catch (Exception ex) {
            return null;
        }
    }

    /** What the missing billing service answers to a buy-intent request. */
    static Bundle unavailable() {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", p.c.a);
        return bundle;
    }
}
