/*
 * Handles the rate dialog's neutral button by setting the opt-out flag and then clearing the
 * ask-later state, both through RateThisApp.
 */
package app.rating;

import android.content.Context;
import android.content.DialogInterface;

import app.rating.prompt.RateThisApp;

public final class NeverAskListener implements DialogInterface.OnClickListener {
    public final Context context;

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        RateThisApp.setOptOut(this.context);
        RateThisApp.clearAskLater(this.context);
    }

    public NeverAskListener(Context context) {
        this.context = context;
    }
}
