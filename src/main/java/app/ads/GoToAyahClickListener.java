/*
 * Handles the Go To button of a GoToDialogFragment. It reads the typed number, and if it lies in
 * 1..N, where N is the detail activity's hadith count, it moves the hadith pager to that page.
 * Otherwise it shows a toast that says what to enter.
 */
package app.ads;

import android.content.DialogInterface;
import android.text.Editable;

import androidx.appcompat.widget.AppCompatEditText;

import app.util.AppUtils;

import com.dranonor.asta.muwatta_malik.activities.HadithDetailActivity;

import java.util.Objects;

public final class GoToAyahClickListener implements DialogInterface.OnClickListener {
    public final GoToDialogFragment dialogFragment;
    public final AppCompatEditText editText;

    public GoToAyahClickListener(GoToDialogFragment dialogFragment, AppCompatEditText editText) {
        this.dialogFragment = dialogFragment;
        this.editText = editText;
    }

    public final void onClick(DialogInterface dialog, int which) {
        Objects.requireNonNull(dialogFragment);
        Editable editable = editText.getText();
        // A null Editable is treated as empty input, which leads to the "enter ayah number" toast.
        String text = editable != null ? editable.toString() : "";

        HadithDetailActivity.GoToHandler callback = (HadithDetailActivity.GoToHandler) dialogFragment.callback;
        int position;
        Objects.requireNonNull(callback);
        if (text.length() > 0) {
            // A number beyond int range is outside 1..N too, so it gets the range toast below.
            try {
                position = Integer.parseInt(text);
            } catch (NumberFormatException e) {
                // Non-numeric text such as "12a" becomes 0, which fails the range check and gets
                // the range toast.
                position = 0;
            }
            if (position > 0 && position <= callback.activity.hadiths.size()) {
                // Pager pages are zero-based while the typed number is one-based, so entering 1
                // shows page 0 and entering N shows page N-1.
                callback.activity.hadithPager.setCurrentItem(position - 1);
                return;

            }

            // text is reused as the toast message; with 50 hadiths it reads "Please enter number
            // between 1 and 50".
            text = "Please enter number between 1 and " + callback.activity.hadiths.size();

        } else {
            text = "Please enter ayah number";
        }

        AppUtils.showToast(text);
    }
}
