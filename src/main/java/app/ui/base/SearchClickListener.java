/*
 * Forwards taps on the toolbar's ivSearch icon to ToolbarActivity.onSearchClicked, which is empty
 * unless a subclass overrides it.
 */
package app.ui.base;

import android.view.View;

public final class SearchClickListener implements View.OnClickListener {
    public final ToolbarActivity activity;

    public SearchClickListener(ToolbarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onSearchClicked();
    }
}
