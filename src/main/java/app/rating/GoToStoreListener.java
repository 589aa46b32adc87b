/*
 * Handles the rate dialog's positive button. It opens the app's store page through the market:
 * scheme, falls back to the web store URL when no activity handles that scheme, and then calls
 * RateThisApp.persistState with true.
 */
package app.rating;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.rating.prompt.RateThisApp;

public final class GoToStoreListener implements DialogInterface.OnClickListener {
    public final Context context;

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        String str = "market://details?id=" + this.context.getPackageName();
        try {
            this.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(str)));
        } catch (ActivityNotFoundException unused) {
            // Runs only if the market: launch throws; if this web launch also throws, the
            // exception escapes and the persistState call below is skipped.
            this.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + this.context.getPackageName())));
        }
        RateThisApp.persistState(this.context, true);
    }

    public GoToStoreListener(Context context) {
        this.context = context;
    }
}
