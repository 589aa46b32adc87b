package app.hadith.adapter;

import android.view.View;

import app.state.AppState;

import com.dranonor.asta.muwatta_malik.DashboardActivity;
import com.dranonor.asta.muwatta_malik.activities.HadithListActivity;

public final class HomeClickListener implements View.OnClickListener
{
    public final HomeAdapter.HomeViewHolder holder;
    public final HomeAdapter adapter;

    public HomeClickListener(HomeAdapter adapter,HomeAdapter.HomeViewHolder holder)
    {
        this.adapter = adapter;
        this.holder = holder;
    }
    private void openHome(View view) {

        c.c.b.a.a.y.a_2 interstitial;

        HomeAdapter.HomeAdapterCallback callback;

        int position;

        callback = adapter.callback;
        position = holder.getAdapterPosition();
        // callback must be a DashboardActivity, or this cast throws ClassCastException.
        interstitial = ((DashboardActivity)callback).interstitialAd;

        // With an interstitial loaded, remember the position and show the ad first
        if (interstitial != null) {
            ((DashboardActivity)callback).selectedPosition = position;
            // selectedPosition is stored before the ad is shown. The item is not yet put in
            // AppState on this path.
            interstitial.d((DashboardActivity)callback);
        } else {
            // AppState.home is set before HadithListActivity is opened.
            AppState.home = ((DashboardActivity)callback).homeItems.get(position);
            ((DashboardActivity)callback).openActivity(HadithListActivity.class);
        }


    }

    @Override
    public final void onClick(View view) {
        HomeClickListener.this.openHome(view);
    }
}
