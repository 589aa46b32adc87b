/*
 * Tests the settings screen. Each row opens a single-choice dialog checked at the stored value,
 * and a choice is saved to preferences and shown in the row and the samples. A theme change asks
 * for confirmation before it is saved and the app restarts from SplashActivity. openChoice and
 * choose drive those dialogs as a tap would, and assertButtonsInPrimary checks that dialog buttons
 * follow the active theme.
 */
package com.dranonor.asta.muwatta_malik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import app.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks a row and returns the list of the newest dialog, so the row must open an AppCompat
     * AlertDialog with a list.
     */
    private static ListView openChoice(View row) {
        row.performClick();
        idle();
        return ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
    }

    private static void choose(View row, int position) {
        ListView list = openChoice(row);
        // Clicks the item as a tap would, passing the adapter's view for it and using the position
        // as its id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    /** The open dialog's buttons show in the activity theme's colorPrimary. */
    private static void assertButtonsInPrimary(SettingActivity activity, int expected) {
        TypedValue primary = new TypedValue();
        // With resolveRefs true, data holds the final colour rather than a reference.
        activity.getTheme().resolveAttribute(R.attr.colorPrimary, primary, true);
        assertEquals(expected, primary.data);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(expected, dialog.getButton(AlertDialog.BUTTON_POSITIVE).getCurrentTextColor());
        assertEquals(expected, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getCurrentTextColor());
    }

    @Test
    public void rowsShowChoicesAndRestyleSamples() {
        // Show option 1 is displayed as "Arabic"; 2, set later, shows "English".
        AppUtils.putPrefInt("pref_show_option", 1);
        DashboardActivity home = Robolectric.setupActivity(DashboardActivity.class);
        home.settingButton.performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        // Built from the intent that the home screen's settings button started.
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        assertEquals("Arabic", activity.showOptionText.getText().toString());
        View[] rows = {activity.themeRow, activity.showOptionRow, activity.keepScreenOnRow, activity.arabicFontRow,
                activity.arabicSizeRow, activity.englishFontRow, activity.englishSizeRow};
        // The checked position each row's dialog should show: the stored defaults, with show
        // option 1 set above.
        int[] current = {0, 1, 0, 1, 4, 1, 2};
        for (int i = 0; i < rows.length; i++) {
            ListView list = openChoice(rows[i]);
            assertEquals(current[i], list.getCheckedItemPosition());
            ShadowDialog.getLatestDialog().dismiss();
            idle();
        }

        choose(activity.arabicSizeRow, 9);
        assertEquals(9, AppUtils.getPrefInt("pref_arabic_size", -1));
        // Size index 9 is shown as 30, and the Arabic sample becomes 30 sp, that is, 30 times
        // scaledDensity in pixels.
        assertEquals("30", activity.arabicSizeText.getText().toString());
        assertEquals(30f * activity.getResources().getDisplayMetrics().scaledDensity, activity.arabicSampleText.getTextSize(), 0.01f);

        choose(activity.showOptionRow, 2);
        assertEquals(2, AppUtils.getPrefInt("pref_show_option", -1));
        assertEquals("English", activity.showOptionText.getText().toString());
    }

    @Test
    public void themeAsksThenRestarts() {
        SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);

        choose(activity.themeRow, 0);
        // Choosing the theme already in use (0) only shows a toast, with no confirmation.
        assertEquals(activity.getString(R.string.toast_theme_selected_already), ShadowToast.getTextOfLatestToast());

        // "no" keeps the theme; the confirmation's buttons are in the theme's colour
        choose(activity.themeRow, 6);
        assertButtonsInPrimary(activity, 0xFF006064);
        // button2 is the negative button: the stored theme stays 0 and nothing restarts.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button2).performClick();
        idle();
        assertEquals(0, AppUtils.getPrefInt("pref_theme", 0));
        assertNull(shadowOf(activity).getNextStartedActivity());

        choose(activity.themeRow, 6);
        // button1 is the positive button: theme 6 is stored and the app restarts from
        // SplashActivity.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        idle();
        assertEquals(6, AppUtils.getPrefInt("pref_theme", 0));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());

        // the next screen takes the stored theme
        SettingActivity restarted = Robolectric.setupActivity(SettingActivity.class);
        // A new SettingActivity reads pref_theme 6 and applies R.style.Blue, whose colorPrimary
        // then colours its dialog buttons.
        assertEquals(R.style.Blue, (int) shadowOf(restarted).callGetThemeResId());
        assertEquals("Blue", restarted.themeText.getText().toString());
        choose(restarted.themeRow, 0);
        assertButtonsInPrimary(restarted, 0xFF2196F3);
    }
}
