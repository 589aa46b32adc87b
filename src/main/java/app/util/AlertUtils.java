/*
 * Static helpers that build and show Material snackbars and AppCompat dialogs without keeping any
 * reference to what they show.
 */
package app.util;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.ads.DialogCallback;
import app.ads.FirstActionClickListener;
import app.ads.SecondActionClickListener;

import com.dranonor.asta.muwatta_malik.R;
import com.google.android.material.snackbar.Snackbar;

/**
 * The app's own snackbar and dialog helpers.
 */
public class AlertUtils {

    /**
     * Shows the message in a snackbar that stays until its retry action runs the listener.
     */
    public static void showRetrySnackbar(View view, String message, View.OnClickListener listener) {
        // LENGTH_INDEFINITE keeps the bar up with no timeout; the action label comes from the
        // retry string resource.
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(R.string.snackbar_action_retry, listener);
        snackbar.show();
    }

    /**
     * Asks with a two-button dialog: the yes button runs the callback's first action, the no
     * button its second.
     */
    public static void showConfirmDialog(Context context, String message, String title, String yesText, String noText,
                                         DialogCallback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);
        builder.setTitle(title);
        builder.setMessage(message);
        // Both listeners wrap the same callback object, one for each action.
        builder.setPositiveButton(yesText, new FirstActionClickListener(callback));
        builder.setNegativeButton(noText, new SecondActionClickListener(callback));
        // show builds and displays the dialog in one call. The returned dialog is dropped, so
        // callers cannot dismiss it from outside.
        builder.show();
    }
}
