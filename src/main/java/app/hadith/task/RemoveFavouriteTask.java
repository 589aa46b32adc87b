/*
 * A dialog callback that unmarks one favourite hadith. Its first action sets favourite to "0" for
 * that id in nasai_hadith. Only when the update changes at least one row does it show a toast,
 * remove the hadith from the favourites activity's list, tell the adapter the captured position is
 * gone, and show the empty layout if the list is now empty. The second action does nothing.
 */
package app.hadith.task;

import android.content.ContentValues;
import android.view.View;

import app.ads.DialogCallback;
import app.database.HadithRepository;
import app.util.AppUtils;

import com.dranonor.asta.muwatta_malik.AppController;
import com.dranonor.asta.muwatta_malik.R;
import com.dranonor.asta.muwatta_malik.activities.HadithFavouriteActivity;
import com.dranonor.asta.muwatta_malik.entity.HadithObject;

public class RemoveFavouriteTask implements DialogCallback {
    public final HadithFavouriteActivity activity;
    public final HadithObject hadith;
    /**
     * Captured when the dialog was built. The adapter notification uses this value, while the list
     * removal matches the hadith object itself.
     */
    public final int position;

    public RemoveFavouriteTask(HadithFavouriteActivity activity, HadithObject hadith, int position) {
        this.activity = activity;
        this.hadith = hadith;
        this.position = position;
    }

    @Override
    public void onFirstAction() {
        HadithRepository repository = AppController.getInstance().repository;
        int id = hadith.getId();
        ContentValues values = new ContentValues();
        values.put("favourite", "0");
        if (repository.database.update("nasai_hadith", values, "id = ?", new String[]{String.valueOf(id)}) > 0) {
            AppUtils.showToast(activity.getString(R.string.toast_hadith_removed));
            activity.hadiths.remove(hadith);
            activity.adapter.notifyItemRangeRemoved(position, 1);
            if (activity.hadiths.size() == 0) {
                activity.noItemLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onSecondAction() {

    }
}
