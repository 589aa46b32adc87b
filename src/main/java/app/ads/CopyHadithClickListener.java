/*
 * Builds the share text for a hadith from the option picked in an ItemListDialogFragment list,
 * hands it to AppUtils.shareText and dismisses the dialog. The fragment's callback is cast to
 * DetailCallback: its activity supplies the reference label string, and its hadith supplies the
 * Arabic and English text. The list index picks which languages go into the text.
 */
package app.ads;

import android.app.Activity;
import android.content.DialogInterface;

import app.hadith.task.DetailCallback;
import app.util.AppUtils;
import com.dranonor.asta.muwatta_malik.R;
import com.dranonor.asta.muwatta_malik.entity.HadithObject;

import java.util.Objects;

public final class CopyHadithClickListener implements DialogInterface.OnClickListener {
    public final ItemListDialogFragment dialogFragment;

    public CopyHadithClickListener(ItemListDialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // The cast assumes the fragment was built with a DetailCallback; any other
        // ItemSelectCallback throws ClassCastException here.
        DetailCallback callback = (DetailCallback) dialogFragment.callback;

        // Stays empty for an index other than 0, 1 or 2, so such a choice shares an empty string.
        String shareText = "";
        Activity activity = callback.activity;
        HadithObject hadith = callback.hadith;
        // A null activity stops here with NullPointerException before any text is built.
        Objects.requireNonNull(activity);

        StringBuilder verse;
        // Index 0 gives Arabic then English, 1 Arabic only, 2 English only; each variant ends with
        // the reference label and the reference.
        switch (which) {
            case 0:
                verse = new StringBuilder();
                // A narrator part is added, with one trailing space, only when it is non-empty, so
                // an empty narratedAr makes the text start directly with hadithAr.
                if (hadith.getNarratedAr().length() > 0) {
                    verse.append(hadith.getNarratedAr()).append(" ");
                }

                verse.append(hadith.getHadithAr())
                        .append("\n\n");

                if (hadith.getNarratedEn().length() > 0) {
                    verse.append(hadith.getNarratedEn()).append(" ");
                }

                verse.append(hadith.getHadithEn()).append("\n\n").append(activity.getString(R.string.lbl_reference))
                        .append("\n").append(hadith.getReference());

                shareText = verse.toString();
                break;
            case 1:
                verse = new StringBuilder();

                if (hadith.getNarratedAr().length() > 0) {
                    verse.append(hadith.getNarratedAr()).append(" ");
                }

                verse.append(hadith.getHadithAr())
                        .append("\n\n").append(activity.getString(R.string.lbl_reference))
                        .append("\n").append(hadith.getReference());

                shareText = verse.toString();
                break;
            case 2:
                verse = new StringBuilder();

                if (hadith.getNarratedEn().length() > 0) {
                    verse.append(hadith.getNarratedEn()).append(" ");
                }

                verse.append(hadith.getHadithEn())
                        .append("\n\n").append(activity.getString(R.string.lbl_reference))
                        .append("\n").append(hadith.getReference());

                shareText = verse.toString();
                break;
        }

        // trim drops leading and trailing whitespace, such as the space or blank lines left when a
        // part is empty.
        AppUtils.shareText(shareText.trim());
        dialog.dismiss();
    }
}
