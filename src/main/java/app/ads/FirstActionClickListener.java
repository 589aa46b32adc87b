/*
 * Dialog button listener that runs DialogCallback.onFirstAction when a callback was given and then
 * dismisses the dialog.
 */
package app.ads;

import android.content.DialogInterface;

public final class FirstActionClickListener implements DialogInterface.OnClickListener {
    public final DialogCallback callback;

    public FirstActionClickListener(DialogCallback callback) {
        this.callback = callback;
    }

    public final void onClick(DialogInterface dialog, int which) {
        if (callback != null) {
            callback.onFirstAction();
        }

        // Runs even with a null callback, so the button still closes the dialog.
        dialog.dismiss();
    }
}
