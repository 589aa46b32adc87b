/*
 * Responds to the buy button of a RemoveAdsDialog, then closes the dialog. If the ad-removal item
 * is already bought, it says so. Otherwise it starts the billing flow for the first listed
 * SkuDetails through the billing manager, or reports that nothing is for sale.
 */
package app.ads;

import android.app.Dialog;
import android.view.View;

import app.billing.BillingManager;
import app.billing.LaunchBuyFlowTask;
import app.util.AppUtils;
import com.android.billingclient.api.SkuDetails;
import com.dranonor.asta.muwatta_malik.DashboardActivity;
import com.dranonor.asta.muwatta_malik.R;

import java.util.Objects;

public final class PurchaseAdsClickListener implements View.OnClickListener {
    public final RemoveAdsDialog dialogFragment;

    public PurchaseAdsClickListener(RemoveAdsDialog dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    public final void onClick(View v) {
        RemoveAdsDialog dialogFragment = this.dialogFragment;
        DashboardActivity activity = (DashboardActivity) dialogFragment.removeAdsListener;
        Objects.requireNonNull(activity);

        // The stored pref_sku_ads flag is checked first, so a recorded purchase never starts
        // another flow.
        if (AppUtils.getPrefBoolean("pref_sku_ads", false)) {
            AppUtils.showToast(activity.getString(R.string.toast_item_purchased));
        } else if (activity.skuDetails.size() > 0) {
            // Only the first SkuDetails is used, even when the list holds several.
            SkuDetails skuDetails = activity.skuDetails.get(0);
            BillingManager billingManager = activity.billingHelper;
            // The launch is wrapped in LaunchBuyFlowTask and handed to executeWhenReady rather
            // than started directly.
            billingManager.executeWhenReady(new LaunchBuyFlowTask(billingManager, skuDetails));

        } else {
            AppUtils.showToast(activity.getString(R.string.toast_no_item_available));
        }

        // Runs after every branch, so the dialog closes whether or not a flow was started.
        Dialog dialog = dialogFragment.getDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
