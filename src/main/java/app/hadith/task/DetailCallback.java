/*
 * Immutable pair of an activity and one hadith, typed as
 * ItemListDialogFragment.ItemSelectCallback. Both public final fields are fixed at construction,
 * and the class adds no behaviour of its own.
 */
package app.hadith.task;

import android.app.Activity;

import app.ads.ItemListDialogFragment;

import com.dranonor.asta.muwatta_malik.entity.HadithObject;

/**
 * Carries the activity and the hadith being shared to CopyHadithClickListener.
 */
public final class DetailCallback implements ItemListDialogFragment.ItemSelectCallback {
    public final Activity activity;
    public final HadithObject hadith;

    public DetailCallback(Activity activity, HadithObject hadith) {
        this.activity = activity;
        this.hadith = hadith;
    }
}
