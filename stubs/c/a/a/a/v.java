// Stand-in for the Play billing library: the plain buy-intent call; with no billing service
// it answers billing unavailable.
package c.a.a.a;

import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

/**
 * Ignores its arguments; the library asks the billing service.
 */
public class v implements Callable<Object> {
    public v(d_2 client, SkuDetails skuDetails, String skuType) {
    }

    @Override
    public Object call() {
        return d_2.unavailable();
    }
}
