/*
 * Opens SettingActivity through openActivity when the toolbar's ivSetting icon is tapped;
 * ToolbarActivity attaches it only when that view exists.
 */
package app.ui.base;

import android.view.View;

import com.dranonor.asta.muwatta_malik.SettingActivity;

public final class SettingClickListener implements View.OnClickListener {
    public final ToolbarActivity activity;

    public SettingClickListener(ToolbarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.openActivity(SettingActivity.class);
    }
}
