/*
 * Handles a tap on a favourite row's delete icon by asking for confirmation before anything
 * changes. It resolves the row through the holder's current adapter position into the favourites
 * activity's list. It then passes the confirm dialog a RemoveFavouriteTask built from that hadith
 * and position, whose first action does the removal and whose second does nothing.
 */
package app.hadith.adapter;

import android.view.View;

import app.hadith.task.RemoveFavouriteTask;
import app.util.AlertUtils;

import com.dranonor.asta.muwatta_malik.R;
import com.dranonor.asta.muwatta_malik.activities.HadithFavouriteActivity;
import com.dranonor.asta.muwatta_malik.entity.HadithObject;

public final class FavouriteDeleteListener implements View.OnClickListener
{
    public final FavouriteAdapter.FavouriteViewHolder holder;
    public final FavouriteAdapter adapter;

    public FavouriteDeleteListener(FavouriteAdapter adapter,FavouriteAdapter.FavouriteViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    private void confirmDelete(View view) {
        // The cast fails unless the adapter was built with a HadithFavouriteActivity as its
        // callback.
        HadithFavouriteActivity activity = (HadithFavouriteActivity) adapter.callback;
        int position = holder.getAdapterPosition();
        HadithObject hadith = activity.hadiths.get(position);
        AlertUtils.showConfirmDialog(activity,
                activity.getString(R.string.dialog_message_delete_hadith), activity.getString(R.string.dialog_title_remove_hadith), activity.getString(R.string.dialog_btn_delete), activity.getString(R.string.dialog_btn_cancel), new RemoveFavouriteTask(activity, hadith, position));


    }

    @Override
    public final void onClick(View view) {
        confirmDelete(view);
    }
}
