/*
 * Runs when the rate dialog is cancelled, which it allows because it is built cancelable, and opts
 * out and clears ask-later exactly as the neutral button does.
 */
package app.rating;

import android.content.Context;
import android.content.DialogInterface;

import app.rating.prompt.RateThisApp;

public final class RateCancelListener implements DialogInterface.OnCancelListener {
    public final Context context;

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        RateThisApp.setOptOut(this.context);
        RateThisApp.clearAskLater(this.context);
    }

    public RateCancelListener(Context context) {
        this.context = context;
    }
}
