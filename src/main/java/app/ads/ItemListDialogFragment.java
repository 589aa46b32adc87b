/*
 * Shows a titled AlertDialog list of items and routes the picked index to CopyHadithClickListener,
 * which reads this fragment's callback to build the shared text. The callback is stored as the
 * empty ItemSelectCallback type, and the listener casts it to DetailCallback.
 */
package app.ads;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import app.ui.base.ActivityAwareFragment;
import com.dranonor.asta.muwatta_malik.R;

@SuppressLint("ValidFragment")
public class ItemListDialogFragment extends ActivityAwareFragment {
    public final String title;
    public final String[] items;
    public final ItemSelectCallback callback;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle);

        builder.setTitle(title);

        // The index passed on follows the order of items, so items must be ordered to match
        // indices 0, 1 and 2 as CopyHadithClickListener reads them.
        DialogInterface.OnClickListener onItemListener = new CopyHadithClickListener(this);
        builder.setItems(items,
                onItemListener);

        return builder.create();
    }

    public ItemListDialogFragment(String title, String[] items, ItemSelectCallback callback) {
        this.title = title;
        this.items = items;
        this.callback = callback;
    }

    public interface ItemSelectCallback {
    }
}
