/*
 * On dismiss, sets RateThisApp.dialogRef to null, so that static field no longer points at the
 * closed dialog.
 */
package app.rating.prompt;

import android.content.DialogInterface;

/**
 * Forgets the closed rate dialog, so the next start may show a new one.
 */
public final class RateDismissListener implements DialogInterface.OnDismissListener {

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        RateThisApp.dialogRef = null;
    }
}
