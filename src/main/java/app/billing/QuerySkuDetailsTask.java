/*
 * Requests details for a list of SKU strings of one type and delivers the outcome to a c.a.a.a.j
 * listener. It validates the type and each SKU, wraps each SKU in q, and hands client.f a w
 * callable with a 30000 ms limit, a z built from the same listener, and client.c(). If client.a()
 * is false, the type is empty, or client.f returns null, the listener is called here with a result
 * and a null list.
 */
package app.billing;

import android.text.TextUtils;

import c.a.a.a.p;
import c.a.a.a.q;
import c.a.a.a.w;
import c.a.a.a.z;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

public final class QuerySkuDetailsTask
        implements Runnable {
    public final BillingManager manager;
    public final List skus;
    public final String skuType;
    public final c.a.a.a.j listener;

    public QuerySkuDetailsTask(BillingManager manager, List skus, String skuType, c.a.a.a.j listener) {
        super();
        this.manager = manager;
        this.skus = skus;
        this.skuType = skuType;
        this.listener = listener;
    }

    @Override
    public final void run() {
        BillingManager manager = this.manager;
        List skus = this.skus;
        String skuType = this.skuType;
        c.a.a.a.j skuDetailsResponseListener = this.listener;

        // The loop below iterates this copy rather than the caller's list.
        ArrayList skuList = new ArrayList(skus);
        c.a.a.a.c_2 billingClient = manager.billingClient;
        // A null type throws, while an empty type is reported to the listener as p.f with a null
        // list.
        if (skuType == null) {
            throw new IllegalArgumentException("SKU type must be set");
        }
        c.a.a.a.d_2 client = (c.a.a.a.d_2) billingClient;
        c.a.a.a.g_2 result;
        if (!client.a()) {
            result = p.l;
        } else if (TextUtils.isEmpty(skuType)) {
            c.c.b.a.e.e.a_2.f("BillingClient", "Please fix the input params. SKU type can't be empty.");
            result = p.f;
        } else {
            ArrayList skuParams = new ArrayList();
            for (String sku : (ArrayList<String>) skuList) {
                // A null or empty SKU throws partway through the loop, and the listener receives
                // no result in that case.
                if (TextUtils.isEmpty(sku)) {
                    throw new IllegalArgumentException("SKU must be set.");
                }
                skuParams.add(new q(sku));
            }
            // A non-null Future ends run here, leaving the listener call to the submitted work.
            if ((Future) client.f(new w(client, skuType, skuParams, skuDetailsResponseListener), 30000L,
                    new z(skuDetailsResponseListener), client.c()) != null) {
                return;
            }
            result = client.e();
        }
        skuDetailsResponseListener.a(result, null);
    }
}
