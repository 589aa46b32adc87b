package app.ads;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import app.ui.base.ActivityAwareFragment;
import com.dranonor.asta.muwatta_malik.R;

/**
 * Lists caller-supplied items. CopyHadithClickListener handles taps and reads indexes 0 to 2 as
 * share formats, so items must follow that order, and the callback must be a DetailCallback.
 */
@SuppressLint("ValidFragment")
public class ItemListDialogFragment extends ActivityAwareFragment {
    public final String title;
    public final String[] items;
    public final ItemSelectCallback callback;

    @Override
    public Dialog F0(Bundle savedInstanceState) {
        b.b.c.g_2.a_2 builder = new b.b.c.g_2.a_2(listener, R.style.AppCompatAlertDialogStyle);

        builder.a.d = title;

        DialogInterface.OnClickListener onItemListener = new CopyHadithClickListener(this);
        builder.a.q = items;
        builder.a.s = onItemListener;

        return builder.a();
    }

    public ItemListDialogFragment(String title, String[] items, ItemSelectCallback callback) {
        this.title = title;
        this.items = items;
        this.callback = callback;
    }

    public interface ItemSelectCallback {
    }
}
