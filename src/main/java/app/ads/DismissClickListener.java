/*
 * Closes a RemoveAdsDialog when the bound view is clicked.
 */
package app.ads;

import android.app.Dialog;
import android.view.View;

import com.dranonor.asta.muwatta_malik.DashboardActivity;

import java.util.Objects;

public final class DismissClickListener implements View.OnClickListener {
    public final RemoveAdsDialog dialogFragment;

    public DismissClickListener(RemoveAdsDialog dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    public final void onClick(View v) {
        // Throws NullPointerException if the dialog has no removeAdsListener, and
        // ClassCastException if it is not a DashboardActivity, before anything is dismissed.
        Objects.requireNonNull((DashboardActivity) dialogFragment.removeAdsListener);

        // getDialog can be null when the fragment has no dialog, so the dismiss call is guarded.
        Dialog dialog = dialogFragment.getDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
