/*
 * Forwards a tap on the toolbar back icon to the activity's onBackPressed; ToolbarActivity
 * attaches it to ivBack.
 */
package app.ui.base;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {
    public final ToolbarActivity activity;

    public BackClickListener(ToolbarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
