/*
 * Starts billing queries on the billingHelper of the listener's activity, each through
 * executeWhenReady. On a first install it also passes a SubscriptionQueryRunnable. It then
 * requests details for the single inapp SKU pref_sku_ads, whose answer goes to
 * SkuDetailsUpdateListener.
 */
package app.billing;

import app.ui.base.PurchaseListener;

import java.util.ArrayList;
import java.util.List;

public final class QueryPurchasesTask
        implements Runnable {
    public final BillingManager.PurchaseListener source;

    public QueryPurchasesTask(BillingManager.PurchaseListener source) {
        super();
        this.source = source;
    }

    @Override
    public final void run() {
        PurchaseListener purchaseListener = (PurchaseListener) this.source;
        if (purchaseListener.firstTimeInstalled) {
            BillingManager manager1 = purchaseListener.activity.billingHelper;
            Runnable runnable = (Runnable) (new SubscriptionQueryRunnable(manager1));

            manager1.executeWhenReady(runnable);
        }

        BillingManager manager2 = purchaseListener.activity.billingHelper;
        String skuType = "inapp";
        List skuList = new ArrayList();
        skuList.add("pref_sku_ads");
        List subList = new ArrayList();

        if (skuList.size() > 0) {
            SkuDetailsUpdateListener skuDetailsResponseListener = new SkuDetailsUpdateListener(manager2);
            Runnable task = new QuerySkuDetailsTask(manager2, skuList, skuType, skuDetailsResponseListener);

            manager2.executeWhenReady(task);
        }

        // subList is created empty above, so this subs query with SkuDetailsResponseListener runs
        // only if subscription SKUs are added to it.
        if (subList.size() > 0) {
            String subsType = "subs";
            SkuDetailsResponseListener responseListener = new SkuDetailsResponseListener(manager2);
            QuerySkuDetailsTask responseTask = new QuerySkuDetailsTask(manager2, subList, subsType, responseListener);

            manager2.executeWhenReady((Runnable) responseTask);
        }

    }
}
