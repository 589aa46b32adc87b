/*
 * Dialog button listener that runs SingleActionCallback.onAction when a callback was given and
 * then dismisses the dialog.
 */
package app.ads;

import android.content.DialogInterface;

public final class SingleActionClickListener implements DialogInterface.OnClickListener {
    public final SingleActionCallback callback;

    public SingleActionClickListener(SingleActionCallback callback) {
        this.callback = callback;
    }

    public final void onClick(DialogInterface dialog, int which) {
        if (callback != null) {
            callback.onAction();
        }

        // Runs even with a null callback, so the button still closes the dialog.
        dialog.dismiss();
    }
}
