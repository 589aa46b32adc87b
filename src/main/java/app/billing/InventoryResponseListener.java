/*
 * Handles the response to an "inapp" query. On response code 0 it logs, sets the
 * first_time_installed preference to false, and hands any non-empty purchase list to the manager's
 * listener as restored purchases. Other codes are ignored.
 */
package app.billing;

import android.util.Log;

import app.ui.base.PurchaseListener;
import app.util.AppUtils;

import java.util.List;

public final class InventoryResponseListener implements c.a.a.a.h_2 {
    public final BillingManager billingManager;

    public InventoryResponseListener(BillingManager billingManager) {
        this.billingManager = billingManager;
    }

    @Override public final void a(c.a.a.a.g_2 responseCode, List purchases) {
        if (responseCode.a == 0) {
            Log.d("BillingManager", "Query inventory was successful.");
            AppUtils.putPrefBoolean("first_time_installed", false);
            if (purchases.size() > 0) {
                ((PurchaseListener) billingManager.listener).onPurchasesRestored(purchases);
            }
        }
    }
}
