package app.hadith.adapter;

import android.view.View;

import app.hadith.task.HadithDetailLookup;

import com.dranonor.asta.muwatta_malik.activities.HadithFavouriteActivity;
import com.dranonor.asta.muwatta_malik.entity.HadithObject;

public final class FavouriteLoadListener implements View.OnClickListener
{
    public final FavouriteAdapter.FavouriteViewHolder holder;
    public final FavouriteAdapter adapter;

    public FavouriteLoadListener(FavouriteAdapter adapter,FavouriteAdapter.FavouriteViewHolder holder)
    {
        this.adapter = adapter;
        this.holder = holder;
    }
    /**
     * The item is read when the row is clicked, using the holder's adapter position as the index
     * into the activity list. callback must be a HadithFavouriteActivity.
     */
    private void loadHadith(View view)
    {
        HadithFavouriteActivity activity = (HadithFavouriteActivity) adapter.callback;
        int position = holder.getAdapterPosition();
        HadithObject hadith = activity.hadiths.get(position);
        activity.progressBar.setVisibility(View.VISIBLE);
        // The progress bar is shown before the lookup thread starts.
        new Thread(new HadithDetailLookup(activity, hadith)).start();
    }

    @Override
    public final void onClick(View view) {
        loadHadith(view);
    }
}
