/*
 * Cancel-button listener for GoToDialogFragment; it only checks that the fragment's callback is a
 * non-null GoToHandler, and AlertDialog's own button handling closes the dialog.
 */
package app.ads;

import android.content.DialogInterface;

import com.dranonor.asta.muwatta_malik.activities.HadithDetailActivity;

import java.util.Objects;

public final class HadithDetailClickListener implements DialogInterface.OnClickListener {
    public final GoToDialogFragment dialogFragment;

    public HadithDetailClickListener(GoToDialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    /**
     * Because of the cast, a callback of another type throws ClassCastException, and a null one
     * throws NullPointerException.
     */
    public final void onClick(DialogInterface dialog, int which) {
        // The activity's cancel handler does nothing
        Objects.requireNonNull((HadithDetailActivity.GoToHandler) dialogFragment.callback);
    }
}
