// Stand-in for the Play billing library: the SKU details call; with no billing service it
// reports billing unavailable.
package c.a.a.a;

import java.util.List;
import java.util.concurrent.Callable;

public class w implements Callable<Object> {
    public final d_2 a;
    public final j d;

    public w(d_2 client, String skuType, List skus, j listener) {
        this.a = client;
        this.d = listener;
    }

    /**
     * Never queries the service for the SKUs; the list is always null.
     */
    @Override
    public Object call() {
        a.c_4.post(new Runnable() {
            @Override
            public void run() {
                d.a(p.c, null);
            }
        });
        return null;
    }
}
