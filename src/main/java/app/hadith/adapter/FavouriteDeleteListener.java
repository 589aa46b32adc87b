package app.hadith.adapter;

import android.view.View;

import app.hadith.task.RemoveFavouriteTask;
import app.util.AlertUtils;

import com.dranonor.asta.muwatta_malik.R;
import com.dranonor.asta.muwatta_malik.activities.HadithFavouriteActivity;
import com.dranonor.asta.muwatta_malik.entity.HadithObject;

/**
 * Delete icon on a favourite row. It asks for confirmation before anything is removed.
 */
public final class FavouriteDeleteListener implements View.OnClickListener
{
    public final FavouriteAdapter.FavouriteViewHolder holder;
    public final FavouriteAdapter adapter;

    public FavouriteDeleteListener(FavouriteAdapter adapter,FavouriteAdapter.FavouriteViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    private void confirmDelete(View view) {
        HadithObject hadith;

        FavouriteAdapter.FavouriteAdapterCallback callback;

        int position;

        callback = adapter.callback;
        position = holder.getAdapterPosition();
        // callback must be a HadithFavouriteActivity, or this cast throws ClassCastException. The
        // item is read from the activity list, not the adapter list.
        hadith = ((HadithFavouriteActivity)callback).hadiths.get(position);
        // The hadith and index captured here are handed to RemoveFavouriteTask, which acts only
        // when the dialog's first action fires.
        AlertUtils.showConfirmDialog((HadithFavouriteActivity)callback,
                ((HadithFavouriteActivity)callback).getString(R.string.dialog_message_delete_hadith), ((HadithFavouriteActivity) callback).getString(R.string.dialog_title_remove_hadith), ((HadithFavouriteActivity) callback).getString(R.string.dialog_btn_delete), ((HadithFavouriteActivity) callback).getString(R.string.dialog_btn_cancel), new RemoveFavouriteTask((HadithFavouriteActivity) callback, hadith, position));


    }

    @Override
    public final void onClick(View view) {
        FavouriteDeleteListener.this.confirmDelete(view);
    }
}
