/*
 * Passes a non-null, non-empty purchase list to manager.listener through onPurchasesRestored.
 * Field a of the result is not checked, and a null or empty list returns without notifying anyone.
 */
package app.billing;

import app.ui.base.PurchaseListener;

import java.util.List;

public final class PurchasesResponseListener
        implements c.a.a.a.h_2 {
    public final BillingManager manager;

    @Override
    public final void a(final c.a.a.a.g_2 billingResult, final List purchases) {
        BillingManager manager = this.manager;

            if (purchases == null || purchases.size() <= 0) {
                return;
            }

            ((PurchaseListener) manager.listener).onPurchasesRestored(purchases);
        }

    public PurchasesResponseListener(BillingManager manager) {
        super();
        this.manager = manager;
    }
}
