/*
 * Handles two billing answers for a BaseActivity: purchases restored at connection time and the
 * result of an explicit query. Both take only the first purchase, save its token on the activity
 * and in pref_purchase_token, and mark ads as removed when its SKUs include pref_sku_ads. The
 * explicit query also cancels any progress dialog, reports empty or failed results by toast and
 * restarts the app after a successful restore.
 */
package app.ui.base;

import app.billing.BillingManager;
import app.util.AppUtils;
import com.android.billingclient.api.Purchase;
import com.dranonor.asta.muwatta_malik.R;

import java.util.ArrayList;
import java.util.List;

public class PurchaseListener implements BillingManager.PurchaseListener {
    public final BaseActivity activity;
    public final boolean firstTimeInstalled;

    public PurchaseListener(BaseActivity activity, boolean firstTimeInstalled) {
        this.activity = activity;
        this.firstTimeInstalled = firstTimeInstalled;
    }

    @Override
    public void onPurchasesRestored(List<Purchase> purchases) {
        // Purchases after the first are ignored, and an empty list does nothing here, unlike in
        // onPurchasesResult.
        if (purchases.size() > 0) {
            Purchase purchase = purchases.get(0);
            activity.purchaseToken = purchase.a();
            AppUtils.putPrefString("pref_purchase_token", activity.purchaseToken);

            ArrayList<String> skus = purchase.b();

            if (BaseActivity.containsSku(activity, skus, "pref_sku_ads")) {
                BaseActivity.markAdsRemoved(activity);

                AppUtils.showToast(activity.getString(R.string.toast_item_previously_purchased_restored));
            }
        }
    }

    @Override
    public void onPurchasesResult(List<Purchase> purchases) {
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.cancel();
        }
        // null is treated as a connection error and an empty list as nothing to restore.
        if (purchases != null) {
            if (purchases.size() <= 0) {
                AppUtils.showToast(activity.getString(R.string.toast_no_previous_purchased));
                return;
            }
            Purchase purchase = purchases.get(0);
            activity.purchaseToken = purchase.a();
            AppUtils.putPrefString("pref_purchase_token", activity.purchaseToken);

            ArrayList<String> skus = purchase.b();

            if (BaseActivity.containsSku(activity, skus, "pref_sku_ads")) {
                BaseActivity.markAdsRemoved(activity);

                AppUtils.showToast(activity.getString(R.string.toast_item_restored));

                // The restart recreates every activity, so the ad container is hidden right away.
                BaseActivity.restartApp(activity);
            }
        } else {
            AppUtils.showToast(activity.getString(R.string.toast_error_in_making_connection));
        }
    }
}
