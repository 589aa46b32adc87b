/*
 * Builds the Go To dialog: an AlertDialog whose custom view, inflated from dialog_goto_detail,
 * shows the given title and an input hint. Cancel is handled by HadithDetailClickListener and Go
 * To by GoToAyahClickListener. The EditText from the inflated view is handed to
 * GoToAyahClickListener so it can read the typed number when the positive button is tapped. Both
 * listeners cast the callback field to the detail activity's GoToHandler.
 */
package app.ads;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import app.ui.base.ActivityAwareFragment;
import com.dranonor.asta.muwatta_malik.R;

public class GoToDialogFragment extends ActivityAwareFragment {
    public final String title;
    public final String hint;
    /**
     * Held as the empty GoToCallback marker type; the listeners cast it to
     * HadithDetailActivity.GoToHandler, so a callback of another type fails there.
     */
    public final GoToCallback callback;
    public final Context context;

    public GoToDialogFragment(Context context, String hint, String title, GoToCallback callback) {
        this.context = context;
        this.hint = hint;
        this.title = title;
        this.callback = callback;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // activity comes from ActivityAwareFragment, while the layout is inflated from the
        // constructor's context.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle);

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with a null parent because the AlertDialog, not a container view, hosts it.
        View dialogView = inflater.inflate(R.layout.dialog_goto_detail, null);

        AppCompatEditText editText = dialogView.findViewById(R.id.etGotoText);

        AppCompatTextView titleTextView = dialogView.findViewById(R.id.tvGoToTitle);
        titleTextView.setText(title);

        editText.setHint(hint);

        builder.setView(dialogView);

        DialogInterface.OnClickListener cancelListener = new HadithDetailClickListener(this);
        builder.setNegativeButton("Cancel",
                cancelListener);

        DialogInterface.OnClickListener startListener = new GoToAyahClickListener(this, editText);
        builder.setPositiveButton("Go To",
                startListener);

        AlertDialog alertDialog = builder.create();
        // The window title is always the fixed "Go To"; the title argument only fills tvGoToTitle
        // inside the layout.
        alertDialog.setTitle("Go To");
        return alertDialog;
    }

    public interface GoToCallback {
    }
}
