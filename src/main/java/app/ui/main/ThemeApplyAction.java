/*
 * Holds the chosen theme index for the confirm dialog, which runs one of the two actions.
 */
package app.ui.main;

import app.ads.DialogCallback;
import app.ui.base.BaseActivity;
import app.util.AppUtils;

import com.dranonor.asta.muwatta_malik.SettingActivity;

/**
 * Confirmation callback for a new theme. The first action stores it and restarts the app so every
 * screen takes it; the second action does nothing.
 */
public final class ThemeApplyAction implements DialogCallback {
    public final SettingActivity activity;
    public final int theme;

    public ThemeApplyAction(SettingActivity activity, int theme) {
        this.activity = activity;
        this.theme = theme;
    }

    @Override
    public void onFirstAction() {
        // The preference is written before the restart, so the relaunched screens read the new
        // theme.
        AppUtils.putPrefInt("pref_theme", theme);
        BaseActivity.restartApp(activity);
    }

    /**
     * Declining leaves pref_theme unchanged.
     */
    @Override
    public void onSecondAction() {

    }
}
