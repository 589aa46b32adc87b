/*
 * Applies a choice made in a ChoiceDialog on the settings screen. The dialog's key tells which
 * setting the chosen index belongs to. For the theme, it asks for confirmation through
 * ThemeApplyAction unless that theme is already active. For show option, keep-screen-on, and the
 * Arabic and English font and size, it saves the index to preferences at once and shows the
 * matching name on the settings activity. For fonts and sizes it also restyles the sample text.
 */
package app.ads;

import android.content.DialogInterface;

import app.ui.main.ThemeApplyAction;
import app.util.AlertUtils;
import app.util.AppUtils;
import com.dranonor.asta.muwatta_malik.R;
import com.dranonor.asta.muwatta_malik.SettingActivity;

public final class ThemeOptionClickListener implements DialogInterface.OnClickListener {
    public final ChoiceDialog dialogFragment;

    public ThemeOptionClickListener(ChoiceDialog dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // Without a choiceListener nothing is saved; the cast below assumes the listener is a
        // SettingActivity.
        if (dialogFragment.choiceListener != null) {
            String dialogKey = dialogFragment.key;
            SettingActivity activity = (SettingActivity) dialogFragment.choiceListener;

            // Keys are compared ignoring case; a key that matches no branch leaves every setting
            // unchanged.
            if (dialogKey.equalsIgnoreCase("ThemeDialog")) {
                int currentTheme = AppUtils.getPrefInt("pref_theme", 0);
                String[] themeNames = activity.themeNames;
                // Names are compared rather than indices, so picking the current theme, such as
                // index 0 when pref_theme is 0, only shows a toast.
                if (!themeNames[currentTheme].equalsIgnoreCase(themeNames[which])) {
                    // The theme is not saved here; ThemeApplyAction receives the index and runs
                    // only if the user confirms.
                    AlertUtils.showConfirmDialog(activity, activity.getString(R.string.dialog_message_change_theme),
                            activity.getString(R.string.dialog_title_change_theme),
                            activity.getString(R.string.dialog_btn_yes), activity.getString(R.string.dialog_btn_no),
                            new ThemeApplyAction(activity, which));
                } else {
                    AppUtils.showToast(activity.getString(R.string.toast_theme_selected_already));
                }

            } else if (dialogKey.equalsIgnoreCase("ShowOptionDialog")) {
                // which is saved as-is, so each stored index must line up with its position in
                // showOptionNames.
                AppUtils.putPrefInt("pref_show_option", which);
                activity.showOptionText.setText(activity.showOptionNames[which]);

            } else if (dialogKey.equalsIgnoreCase("KeepScreenOnDialog")) {
                AppUtils.putPrefInt("pref_keep_screen_on", which);
                activity.keepScreenOnText.setText(activity.keepScreenOnNames[which]);

            } else if (dialogKey.equalsIgnoreCase("ArabicFontDialog")) {
                AppUtils.putPrefInt("pref_arabic_font", which);
                activity.arabicFontText.setText(activity.arabicFontNames[which]);
                // Called after putPrefInt, so any preference that applyArabicStyle reads already
                // holds the new value.
                AppUtils.applyArabicStyle(activity.arabicSampleText);

            } else if (dialogKey.equalsIgnoreCase("ArabicSizeDialog")) {
                AppUtils.putPrefInt("pref_arabic_size", which);
                // The Arabic and English size settings share the sizeNames list.
                activity.arabicSizeText.setText(activity.sizeNames[which]);
                AppUtils.applyArabicStyle(activity.arabicSampleText);

            } else if (dialogKey.equalsIgnoreCase("EnglishFontDialog")) {
                AppUtils.putPrefInt("pref_english_font", which);
                activity.englishFontText.setText(activity.englishFontNames[which]);
                // Called after putPrefInt, so the English sample is styled from the value just
                // written.
                AppUtils.applyEnglishStyle(activity.englishSampleText);

            } else if (dialogKey.equalsIgnoreCase("EnglishSizeDialog")) {
                AppUtils.putPrefInt("pref_english_size", which);
                activity.englishSizeText.setText(activity.sizeNames[which]);
                AppUtils.applyEnglishStyle(activity.englishSampleText);
            }
        }

        // The dialog is dismissed even when choiceListener is null and nothing was applied.
        dialog.dismiss();
    }
}
