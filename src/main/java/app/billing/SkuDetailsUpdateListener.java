/*
 * When field a is 0 and the list is non-null, the list overwrites skuDetails on the activity of
 * manager.listener. Any other result is dropped without notice.
 */
package app.billing;

import app.ui.base.PurchaseListener;

import java.util.List;

public final class SkuDetailsUpdateListener
        implements c.a.a.a.j {
    public final BillingManager manager;

    @Override
    public final void a(final c.a.a.a.g_2 billingResult, final List skuDetailsList) {
        BillingManager manager = this.manager;

            if (billingResult.a != 0 || skuDetailsList == null) {
                return;
            }

            ((PurchaseListener) manager.listener).activity.skuDetails = skuDetailsList;
        }

    public SkuDetailsUpdateListener(BillingManager manager) {
        super();
        this.manager = manager;
    }
}
