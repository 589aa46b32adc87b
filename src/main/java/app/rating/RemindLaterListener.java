/*
 * Handles the rate dialog's negative button by calling RateThisApp.persistState with true, the
 * same call the store button makes after launching the store.
 */
package app.rating;

import android.content.Context;
import android.content.DialogInterface;

import app.rating.prompt.RateThisApp;

public final class RemindLaterListener implements DialogInterface.OnClickListener {
    public final Context context;

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        RateThisApp.persistState(this.context, true);
    }

    public RemindLaterListener(Context context) {
        this.context = context;
    }
}
