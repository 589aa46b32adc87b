/*
 * Forwards taps on the toolbar's ivOptions icon to ToolbarActivity.onOptionsClicked, which
 * subclasses override.
 */
package app.ui.base;

import android.view.View;

public final class OptionsClickListener implements View.OnClickListener {
    public final ToolbarActivity activity;

    public OptionsClickListener(ToolbarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onOptionsClicked();
    }
}
