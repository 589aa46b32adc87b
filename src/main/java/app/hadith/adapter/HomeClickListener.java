/*
 * Handles a tap on a home row in one of two ways, depending on whether the dashboard holds a
 * non-null interstitial object. With one, it stores the tapped position in
 * activity.selectedPosition and passes the activity to that object. Without one, it stores the
 * tapped HomeObject in AppState.home and opens HadithListActivity directly.
 */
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
        DashboardActivity activity = (DashboardActivity) adapter.callback;
        int position = holder.getAdapterPosition();
        c.c.b.a.a.y.a_2 interstitial = activity.interstitialAd;

        // With an interstitial loaded, remember the position and show the ad first
        if (interstitial != null) {
            activity.selectedPosition = position;
            interstitial.d(activity);
        } else {
            AppState.home = activity.homeItems.get(position);
            activity.openActivity(HadithListActivity.class);
        }


    }

    @Override
    public final void onClick(View view) {
        openHome(view);
    }
}
