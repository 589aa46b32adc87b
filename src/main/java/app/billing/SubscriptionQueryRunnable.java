/*
 * Issues the "inapp" query unconditionally, then issues the "subs" query only when the support
 * check yields response code 0. Each query gets its own listener bound to the same manager.
 */
package app.billing;

import android.util.Log;

import c.a.a.a.p;

/**
* Query for any in-app or subscriptions purchases
*/
public final class SubscriptionQueryRunnable implements Runnable {
    public final BillingManager billingManager;

    public SubscriptionQueryRunnable(BillingManager billingManager) {
        this.billingManager = billingManager;
    }

    @Override public final void run() {
        billingManager.billingClient.b("inapp", new InventoryResponseListener(billingManager));
        c.a.a.a.d_2 client = (c.a.a.a.d_2) billingManager.billingClient;
        // Checks whether subscriptions are supported by the connected client
        int responseCode = (!client.a() ? p.l : client.h ? p.k : p.h).a;
        if (responseCode != 0)
            Log.w("BillingManager", "areSubscriptionsSupported() got an error response: " + responseCode);
        if (responseCode == 0) {
            billingManager.billingClient.b("subs",
                    new PurchasesResponseListener(billingManager));
        } else
            Log.i("BillingManager", "Skipped subscription purchases query since they are not supported");
    }
}
