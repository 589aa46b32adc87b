/*
 * Compares each new vertical scroll position with the previous one to toggle the activity's
 * last-read button.
 */
package app.ui.main;

import androidx.core.widget.NestedScrollView;

import com.dranonor.asta.muwatta_malik.DashboardActivity;

/**
 * Hides the last-read button while the list scrolls down and shows it again on the way up.
 */
public final class ScrollVisibilityListener implements NestedScrollView.OnScrollChangeListener {
    public final DashboardActivity activity;

    public ScrollVisibilityListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // A growing scrollY means moving further down the content: 120 after 80 hides the button.
        // Equal values, as in a purely horizontal change, leave it alone.
        if (scrollY > oldScrollY) {
            activity.lastReadButton.hide();
        } else if (scrollY < oldScrollY) {
            activity.lastReadButton.show();
        }
    }
}
