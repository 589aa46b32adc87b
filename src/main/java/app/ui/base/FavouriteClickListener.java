/*
 * Opens HadithFavouriteActivity through the activity's openActivity when the toolbar's ivFavourite
 * icon is tapped; ToolbarActivity attaches it only when that view exists.
 */
package app.ui.base;

import android.view.View;

import com.dranonor.asta.muwatta_malik.activities.HadithFavouriteActivity;

public final class FavouriteClickListener implements View.OnClickListener {
    public final ToolbarActivity activity;

    public FavouriteClickListener(ToolbarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.openActivity(HadithFavouriteActivity.class);
    }
}
