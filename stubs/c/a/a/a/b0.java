// Stand-in for the Play billing library: the buy-intent call with extra params; with no
// billing service it answers billing unavailable.
package c.a.a.a;

import android.os.Bundle;

import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

/**
 * Ignores its arguments; the library asks the billing service.
 */
public class b0 implements Callable<Object> {
    public b0(d_2 client, int version, SkuDetails skuDetails, String skuType, f_2 params, Bundle extras) {
    }

    @Override
    public Object call() {
        return d_2.unavailable();
    }
}
