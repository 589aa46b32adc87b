/*
 * Shows a titled single-choice list in an AppCompat AlertDialog built on the inherited activity,
 * with the constructor's checkedItem preselected. A tap on an item goes to a
 * ThemeOptionClickListener that is given this dialog, so the public final fields key, checkedItem,
 * items and choiceListener are reachable from there.
 */
package app.ads;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import app.ui.base.ActivityAwareFragment;

import com.dranonor.asta.muwatta_malik.R;

@SuppressLint("ValidFragment")
public class ChoiceDialog extends ActivityAwareFragment {

    public final String key;
    public final String title;
    public final int checkedItem;
    public final String[] items;
    public final ChoiceListener choiceListener;

    public ChoiceDialog(String key, String title, int checkedItem, String[] items, ChoiceListener listener) {
        super();
        this.key = key;
        this.title = title;
        this.checkedItem = checkedItem;
        this.items = items;
        this.choiceListener = listener;
    }

    public interface ChoiceListener {}

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle);
        // checkedItem is an index into items, and AlertDialog treats -1 as no preselected entry.
        builder.setTitle(title)
               .setSingleChoiceItems(items, checkedItem, new ThemeOptionClickListener(ChoiceDialog.this));

        // Create the AlertDialog object and return it
        return builder.create();
    }

}
