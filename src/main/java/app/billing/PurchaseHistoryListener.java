/*
 * Forwards purchase history to manager.listener, cast to PurchaseListener. When field a of the
 * result is 0 the record list is passed on. Any other code calls onPurchasesResult with null, so
 * failures reach the listener as a null list.
 */
package app.billing;

import app.ui.base.PurchaseListener;

import java.util.List;

public final class PurchaseHistoryListener
        implements c.a.a.a.h_2 {
    public final BillingManager manager;

    @Override
    public final void a(final c.a.a.a.g_2 billingResult, final List purchaseHistoryRecordList) {
        BillingManager manager = this.manager;
        BillingManager.PurchaseListener listener;
        List records;

            if (billingResult.a == 0) {
                listener = manager.listener;
                records = purchaseHistoryRecordList;
            } else {
                listener = manager.listener;
                records = null;
            }

            ((PurchaseListener) listener).onPurchasesResult(records);
        }

    public PurchaseHistoryListener(BillingManager manager) {
        super();
        this.manager = manager;
    }
}
