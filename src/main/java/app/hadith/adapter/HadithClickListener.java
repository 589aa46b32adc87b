package app.hadith.adapter;

import android.view.View;

import app.state.AppState;

import com.dranonor.asta.muwatta_malik.activities.HadithDetailActivity;
import com.dranonor.asta.muwatta_malik.activities.HadithListActivity;
import com.dranonor.asta.muwatta_malik.entity.HadithObject;

public final class HadithClickListener implements View.OnClickListener
{
    public final HadithAdapter.HadithViewHolder holder;
    public final HadithAdapter adapter;

    public HadithClickListener(HadithAdapter adapter,HadithAdapter.HadithViewHolder holder)
    {
        this.adapter = adapter;
        this.holder = holder;
    }

    private void openHadith(View view) {
        HadithListActivity activity = (HadithListActivity) adapter.callback;
        int position = holder.getAdapterPosition();
        // The row comes from hadiths, the list the adapter shows, so after a search it is the
        // tapped one; its index in that list is what the detail screen opens at.
        HadithObject hadith = activity.hadiths.get(position);
        AppState.selectedIndex = activity.hadiths.indexOf(hadith);
        // AppState carries the list, the index and a reset openedFromFavourites flag, and all three
        // are set before HadithDetailActivity is opened.
        AppState.hadiths = activity.hadiths;
        AppState.openedFromFavourites = false;
        activity.openActivity(HadithDetailActivity.class);
    }

    @Override
    public final void onClick(View view) {
        openHadith(view);
    }
}
