/*
 * Built through ToolbarActivity's hooks: bindViews loads the name arrays and views, and loadAds
 * shows each stored preference index as its name and styles the two samples. setupListeners routes
 * every row's click to onClick, which opens a ChoiceDialog with the stored index and this activity
 * as its ChoiceListener. Each setting is read with the same key and default in loadAds and
 * onClick, so the row and the dialog agree.
 */
package com.dranonor.asta.muwatta_malik;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import app.ads.ChoiceDialog;
import app.common.AppDefaults;
import app.ui.base.ToolbarActivity;
import app.util.AppUtils;

/**
 * Reading settings. Each row shows its stored choice and opens a ChoiceDialog;
 * ThemeOptionClickListener stores the choice and updates the row and the samples.
 */
public class SettingActivity extends ToolbarActivity implements ChoiceDialog.ChoiceListener {
    /**
     * Display names indexed by the stored preference ints. A stored value outside an array's range
     * makes the lookup throw ArrayIndexOutOfBoundsException.
     */
    public String[] themeNames;
    public String[] showOptionNames;
    public String[] keepScreenOnNames;
    public String[] arabicFontNames;
    public String[] englishFontNames;
    /**
     * One size list serves both the Arabic and the English size rows.
     */
    public String[] sizeNames;

    public LinearLayout themeRow;
    public LinearLayout showOptionRow;
    public LinearLayout keepScreenOnRow;
    public LinearLayout arabicFontRow;
    public LinearLayout arabicSizeRow;
    public LinearLayout englishFontRow;
    public LinearLayout englishSizeRow;

    public AppCompatTextView themeText;
    public AppCompatTextView showOptionText;
    public AppCompatTextView keepScreenOnText;
    public AppCompatTextView arabicFontText;
    public AppCompatTextView arabicSizeText;
    public AppCompatTextView englishFontText;
    public AppCompatTextView englishSizeText;
    public AppCompatTextView arabicSampleText;
    public AppCompatTextView englishSampleText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public int getTitleResId() {
        return R.string.title_setting;
    }

    @Override
    public void bindViews() {
        super.bindViews();

        // loadAds indexes these arrays and sets these texts, so bindViews must have run before it.
        themeNames = getResources().getStringArray(R.array.themeArray);
        showOptionNames = getResources().getStringArray(R.array.showOptionArray);
        keepScreenOnNames = getResources().getStringArray(R.array.keepScreenOnArray);
        arabicFontNames = getResources().getStringArray(R.array.arabicFontArray);
        englishFontNames = getResources().getStringArray(R.array.englishFontArray);
        sizeNames = getResources().getStringArray(R.array.sizeArray);

        themeRow = findViewById(R.id.llTheme);
        showOptionRow = findViewById(R.id.llShowOption);
        keepScreenOnRow = findViewById(R.id.llKeepScreenOn);
        arabicFontRow = findViewById(R.id.llArabicFont);
        arabicSizeRow = findViewById(R.id.llArabicSize);
        englishFontRow = findViewById(R.id.llEnglishFont);
        englishSizeRow = findViewById(R.id.llEnglishSize);

        themeText = findViewById(R.id.tvTheme);
        showOptionText = findViewById(R.id.tvShowOption);
        keepScreenOnText = findViewById(R.id.tvKeepScreenOn);
        arabicFontText = findViewById(R.id.tvArabicFont);
        arabicSizeText = findViewById(R.id.tvArabicSize);
        englishFontText = findViewById(R.id.tvEnglishFont);
        englishSizeText = findViewById(R.id.tvEnglishSize);
        arabicSampleText = findViewById(R.id.tvArabicSample);
        englishSampleText = findViewById(R.id.tvEnglishSample);
    }

    @Override
    public void loadAds() {
        super.loadAds();

        // Defaults differ per setting: 0 for theme, show option and keep screen on, 1 for both
        // fonts, and AppDefaults for the sizes. With nothing stored, the Arabic size row shows
        // sizeNames[4] and the English one sizeNames[2].
        themeText.setText(themeNames[AppUtils.getPrefInt("pref_theme", 0)]);
        showOptionText.setText(showOptionNames[AppUtils.getPrefInt("pref_show_option", 0)]);
        keepScreenOnText.setText(keepScreenOnNames[AppUtils.getPrefInt("pref_keep_screen_on", 0)]);
        arabicFontText.setText(arabicFontNames[AppUtils.getPrefInt("pref_arabic_font", 1)]);
        arabicSizeText.setText(sizeNames[AppUtils.getPrefInt("pref_arabic_size", AppDefaults.defaultArabicSizeIndex())]);
        englishFontText.setText(englishFontNames[AppUtils.getPrefInt("pref_english_font", 1)]);
        englishSizeText.setText(sizeNames[AppUtils.getPrefInt("pref_english_size", AppDefaults.defaultEnglishSizeIndex())]);

        AppUtils.applyArabicStyle(arabicSampleText);
        AppUtils.applyEnglishStyle(englishSampleText);
    }

    @Override
    public void setupListeners() {
        super.setupListeners();

        // Every row shares this activity as its listener, so a new row needs both a line here and
        // a branch in onClick.
        themeRow.setOnClickListener(this);
        showOptionRow.setOnClickListener(this);
        keepScreenOnRow.setOnClickListener(this);
        arabicFontRow.setOnClickListener(this);
        arabicSizeRow.setOnClickListener(this);
        englishFontRow.setOnClickListener(this);
        englishSizeRow.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // A click on any other view falls through every branch and does nothing.
        if (view == themeRow) {
            // Each branch passes the same key and default as loadAds, so the dialog opens on the
            // choice the row shows. Changing a default in only one of the two places breaks that
            // match.
            showChoice("ThemeDialog", R.string.lbl_setting_theme, AppUtils.getPrefInt("pref_theme", 0), themeNames);
        } else if (view == showOptionRow) {
            showChoice("ShowOptionDialog", R.string.lbl_setting_show_option, AppUtils.getPrefInt("pref_show_option", 0), showOptionNames);
        } else if (view == keepScreenOnRow) {
            showChoice("KeepScreenOnDialog", R.string.lbl_setting_keep_screen_on, AppUtils.getPrefInt("pref_keep_screen_on", 0), keepScreenOnNames);
        } else if (view == arabicFontRow) {
            showChoice("ArabicFontDialog", R.string.lbl_setting_arabic_font, AppUtils.getPrefInt("pref_arabic_font", 1), arabicFontNames);
        } else if (view == arabicSizeRow) {
            showChoice("ArabicSizeDialog", R.string.lbl_setting_arabic_size, AppUtils.getPrefInt("pref_arabic_size", AppDefaults.defaultArabicSizeIndex()), sizeNames);
        } else if (view == englishFontRow) {
            showChoice("EnglishFontDialog", R.string.lbl_setting_english_font, AppUtils.getPrefInt("pref_english_font", 1), englishFontNames);
        } else if (view == englishSizeRow) {
            showChoice("EnglishSizeDialog", R.string.lbl_setting_english_size, AppUtils.getPrefInt("pref_english_size", AppDefaults.defaultEnglishSizeIndex()), sizeNames);
        }
    }

    /**
     * key goes to ChoiceDialog and also serves as the fragment tag, so each setting's dialog has
     * its own tag.
     */
    public void showChoice(String key, int titleResId, int current, String[] names) {
        // getString resolves the title here, so ChoiceDialog receives plain text.
        ChoiceDialog dialog = new ChoiceDialog(key, getString(titleResId), current, names, this);
        dialog.show(getSupportFragmentManager(), key);
    }
}
