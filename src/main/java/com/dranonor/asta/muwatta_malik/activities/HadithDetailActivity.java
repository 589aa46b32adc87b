/*
 * Shows a chapter's hadiths one per page in a swipeable pager, with toolbar actions to share, fill
 * a share/PDF view, mark a favourite and jump to a hadith. bindViews must fill the view fields
 * before setupListeners and loadAds use them. loadAds reads the chapter, list, start index and
 * favourites flag from the static AppState, attaches the adapter, and records the last-read
 * position, which every page change records again. Share, PDF and favourite all act on
 * hadiths.get(hadithPager.getCurrentItem()), so the pager and list must stay in step. The PDF path
 * may first request storage permission, and the result callback then calls populateHadithViews.
 */
package com.dranonor.asta.muwatta_malik.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import app.ui.hadith.HadithPagerAdapter;
import app.database.HadithRepository;
import app.ads.GoToDialogFragment;
import app.ads.ItemListDialogFragment;
import app.ads.SingleActionClickListener;
import app.state.AppState;
import app.hadith.task.HadithDetailLoader;
import app.hadith.task.DetailCallback;
import app.ui.base.ToolbarActivity;
import app.util.AppUtils;

import com.dranonor.asta.muwatta_malik.AppController;
import com.dranonor.asta.muwatta_malik.R;
import com.dranonor.asta.muwatta_malik.entity.HadithObject;
import com.dranonor.asta.muwatta_malik.entity.HomeObject;
import com.viewpagerindicator.TitlePageIndicator;

import java.util.List;

public class HadithDetailActivity extends ToolbarActivity {
    /**
     * Passed to requestPermissions with request code 1, the same code onRequestPermissionsResult
     * checks for.
     */
    public static final String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public LinearLayoutCompat mainLayout;
    public TitlePageIndicator pageIndicator;
    public ViewPager hadithPager;
    public AppCompatImageView shareButton, pdfButton, addFavouriteButton, goToButton;
    public View favouriteView;
    public LinearLayoutCompat favouriteLayout;
    public View goToView;
    public LinearLayoutCompat llGoto;
    public NestedScrollView shareScrollView;
    /**
     * Filled by populateHadithViews from the current hadith and chapter, separately from the
     * pager's own pages.
     */
    public AppCompatTextView arabicTitle, englishTitle, arabicText, translationText, referenceText;
    public HadithPagerAdapter pagerAdapter;
    public List<HadithObject> hadiths;
    public HomeObject chapter;
    /**
     * When true, loadAds hides the favourite and go-to controls and saveLastRead stores nothing.
     */
    public boolean openedFromFavourites = false;

    /**
     * {@inheritDoc}
     */
    @Override
    public void setupListeners() {
        super.setupListeners();
        shareButton.setOnClickListener(this);
        pdfButton.setOnClickListener(this);
        addFavouriteButton.setOnClickListener(this);
        goToButton.setOnClickListener(this);

        hadithPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                // Fires for swipes and for setCurrentItem calls that change the page, so go-to
                // jumps are saved as well.
                saveLastRead();
            }
        });
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void loadAds() {
        super.loadAds();
        // Keep-screen-on is enabled when the pref is 0 or unset, since 0 is the default; any other
        // stored value turns it off.
        mainLayout.setKeepScreenOn(AppUtils.getPrefInt("pref_keep_screen_on", 0) == 0);

        // These AppState values must be set before this activity opens; hadiths is dereferenced
        // without a null check here and in every action.
        chapter = AppState.home;
        hadiths = AppState.hadiths;
        int selectedPosition = AppState.selectedIndex;
        openedFromFavourites = AppState.openedFromFavourites;
        // Both the visible controls and their separators are toggled so no empty gap remains in
        // the toolbar.
        if (openedFromFavourites) {
            favouriteView.setVisibility(View.GONE);
            favouriteLayout.setVisibility(View.GONE);
            goToView.setVisibility(View.GONE);
            llGoto.setVisibility(View.GONE);
        } else {
            favouriteView.setVisibility(View.VISIBLE);
            favouriteLayout.setVisibility(View.VISIBLE);
            goToView.setVisibility(View.VISIBLE);
            llGoto.setVisibility(View.VISIBLE);
        }
        String titleText;

        if (chapter != null) {
            // For English title "Book of Prayer" and Arabic title "X", the toolbar shows "Book of
            // Prayer - X".
            titleText = chapter.getTitleEn() + " - " + chapter.getTitleAr();
        } else {
            titleText = getString(R.string.title_english) + " - " + getString(R.string.title_arabic);
        }

        if (titleView != null) {
            titleView.setText(titleText);
        }
        Typeface muhammadiTypeface = AppUtils.getMuhammadiTypeface();
        if (titleView != null) {
            titleView.setTypeface(muhammadiTypeface);
        }
        titleView.setSelected(true);
        pagerAdapter = new HadithPagerAdapter(getSupportFragmentManager(), hadiths);
        hadithPager.setAdapter(pagerAdapter);
        pageIndicator.setViewPager(hadithPager);
        // The adapter and indicator are attached first so the requested page exists; ViewPager
        // clamps an out-of-range index to the valid page range.
        hadithPager.setCurrentItem(selectedPosition);

        // Saved directly because no page-change callback is guaranteed for the page the pager
        // opens on.
        saveLastRead();

    }

    @Override
    public void onClick(View v) {
        // Buttons are matched by identity; any other view falls through to the base class handler.
        if (v == shareButton) {
            if (hadiths.size() > 0) {
                final HadithObject hadithObject = hadiths.get(hadithPager.getCurrentItem());
                    String title = getString(R.string.dialog_title_what_to_share);
                    String[] itemList = getResources().getStringArray(R.array.shareArray);
                    // DetailCallback receives the activity and the current hadith and handles
                    // whichever share option is picked.
                    ItemListDialogFragment listDialogFragment = new ItemListDialogFragment(title, itemList, new DetailCallback(this, hadithObject));
                    listDialogFragment.show(getSupportFragmentManager(), "PickerDialog");
            }
        } else if (v == pdfButton) {
            // Runtime permission checks apply only from API 23, the level after LOLLIPOP_MR1;
            // older devices hold the permission from install.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                if (ContextCompat.checkSelfPermission(HadithDetailActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(HadithDetailActivity.this, permissions, 1);
                } else {
                    populateHadithViews();
                }
            } else {
                populateHadithViews();
            }
        } else if (v == addFavouriteButton) {
            if (hadiths.size() > 0) {
                final HadithObject hadithObject = hadiths.get(hadithPager.getCurrentItem());
                if (hadithObject != null) {
                    HadithRepository repository = AppController.getInstance().repository;
                    SQLiteDatabase database = repository.database;
                    String isFavourite;
                    if (database != null && database.isOpen()) {
                        // Reads the stored flag, where the text "1" marks a favourite.
                        Cursor cursor = repository.database.rawQuery("SELECT favourite FROM nasai_hadith WHERE id= " + hadithObject.getId(), null);
                        // A missing row, like a closed or absent database, counts as "0", so the
                        // code goes on to try an update.
                        if (cursor != null && cursor.getCount() > 0) {
                            cursor.moveToNext();
                            isFavourite = cursor.getString(cursor.getColumnIndex("favourite"));
                            cursor.close();
                        } else {
                            if (cursor != null) cursor.close();
                            isFavourite = "0";
                        }
                    } else {
                        isFavourite = "0";
                    }
                    // Any value other than "1" (ignoring case) is treated as not a favourite and
                    // overwritten with "1".
                    if (! isFavourite.equalsIgnoreCase("1")) {
                        ContentValues values = new ContentValues();
                        values.put("favourite", "1");
                        // update returns the number of rows changed, which stays 0 when the
                        // database is unavailable.
                        int updateCount = database != null && database.isOpen() ? database.update("nasai_hadith", values, "id = ?", new String[]{String.valueOf(hadithObject.getId())}) : 0;
                        // The toast appears only when a row actually changed. Zero updated rows,
                        // or no open database to update, give no feedback.
                        if (updateCount > 0) {
                            AppUtils.showToast(getString(R.string.toast_hadith_added_in_favourite));
                        }
                    } else {
                        AppUtils.showToast(getString(R.string.toast_hadith_already_added_in_favourite));
                    }
                }
            }
        } else if (v == goToButton) {
            // The hint range comes from the list size, so 40 hadiths give "1 - 40". The number
            // entered is taken as a page position by GoToAyahClickListener.
            String hadithNoRange = "1" + " - " + hadiths.size();
                // The override matches the entered number against each hadith's id, not its list
                // position: with ids 101 to 140, entering 105 selects index 4.
                GoToDialogFragment goToDialogFragment = new GoToDialogFragment(this, hadithNoRange, getString(R.string.dialog_title_enter_hadith_number), new GoToHandler(HadithDetailActivity.this) {
                    @Override
                    public void scrollToHadith(int hadithNumber) {
                        boolean found = false;
                        // index is bumped before the id check, so at the break it equals the
                        // matched item's position; with no match the pager stays where it is.
                        int index = -1;
                        for (HadithObject item : hadiths) {
                            index++;
                            if (hadithNumber == item.getId()) {
                                found = true;
                                break;
                            }
                        }
                        if (found) {
                            AppUtils.hideSoftKeyboard(HadithDetailActivity.this);
                            hadithPager.setCurrentItem(index);
                        }
                    }
                });
                goToDialogFragment.show(getSupportFragmentManager(), "GO_TO");
        } else {
            super.onClick(v);
        }
    }

    // Result of the storage permission request made from the PDF button
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1, issued from the PDF button, is handled here.
        if (requestCode == 1) {
            // An empty result array, as for an interrupted request, is treated the same as a
            // denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                populateHadithViews();
            } else {
                String message = getString(R.string.dialog_message_functionality_limited);
                String title = getString(R.string.dialog_title_functionality_limited);
                String btnText = getString(R.string.dialog_btn_ok);
                // The dialog is not cancelable, so it closes only through its single button.
                new AlertDialog.Builder(this)
                        .setTitle(title)
                        .setMessage(message)
                        .setCancelable(false)
                        .setPositiveButton(btnText, new SingleActionClickListener(null))
                        .show();
            }
        }
    }


    @Override
    public void onRestart() {
        // Reapplied on return so a keep-screen-on change made while the activity was stopped takes
        // effect; pagerAdapter must already exist from loadAds.
        mainLayout.setKeepScreenOn(AppUtils.getPrefInt("pref_keep_screen_on", 0) == 0);
        // Asks the pager to rebuild its pages so they reflect any changes made while the activity
        // was away.
        pagerAdapter.notifyDataSetChanged();
        super.onRestart();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void bindViews() {
        super.bindViews();
        mainLayout = findViewById(R.id.llMain);
        pageIndicator = findViewById(R.id.indicator);
        hadithPager = findViewById(R.id.viewPager);
        shareButton = findViewById(R.id.ivShare);
        pdfButton = findViewById(R.id.ivPDF);
        favouriteView = findViewById(R.id.llFavouriteView);
        favouriteLayout = findViewById(R.id.llFavourite);
        addFavouriteButton = findViewById(R.id.ivFavourite);
        goToView = findViewById(R.id.llGoToView);
        llGoto = findViewById(R.id.llGoto);
        goToButton = findViewById(R.id.ivGoTo);
        shareScrollView = findViewById(R.id.scrollViewImageToShare);
        arabicTitle = findViewById(R.id.tvArTitle);
        englishTitle = findViewById(R.id.tvEnTitle);
        arabicText = findViewById(R.id.tvArabic);
        translationText = findViewById(R.id.tvTranslation);
        referenceText = findViewById(R.id.tvReference);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_hadith_detail;
    }

    @Override
    public int getTitleResId() {
        return R.string.app_name;
    }

    /**
     * Fills the share-area views for the current page, then runs HadithDetailLoader with this
     * activity and hadith half a second later.
     */
    public final void populateHadithViews() {
        if (hadiths.size() > 0) {
            HadithObject hadithObject = hadiths.get(hadithPager.getCurrentItem());
            if (hadithObject != null) {
                // Without a chapter, the app's default Arabic and English titles are used,
                // matching the toolbar fallback in loadAds.
                if (chapter != null) {
                    arabicTitle.setText(chapter.getTitleAr());
                    englishTitle.setText(chapter.getTitleEn());
                } else {
                    arabicTitle.setText(getString(R.string.title_arabic));
                    englishTitle.setText(getString(R.string.title_english));
                }
                Typeface tf = AppUtils.getMuhammadiTypeface();
                arabicTitle.setTypeface(tf);

                // A non-empty narrator line is prefixed with one space: narrator "A" and text "B"
                // give "A B", while an empty narrator gives just "B".
                String textArabic = hadithObject.getNarratedAr().length() > 0 ?
                        hadithObject.getNarratedAr() + " " + hadithObject.getHadithAr() :
                        hadithObject.getHadithAr();
                arabicText.setText(textArabic);
                AppUtils.applyArabicStyle(arabicText);
                String translation = hadithObject.getNarratedEn().length() > 0 ?
                        hadithObject.getNarratedEn() + " " + hadithObject.getHadithEn() :
                        hadithObject.getHadithEn();
                translationText.setText(translation);
                AppUtils.applyEnglishStyle(translationText);
                referenceText.setText(hadithObject.getReference());
                AppUtils.applyEnglishStyle(referenceText);
                // The Handler is bound to the calling thread's looper, which is the main thread
                // when reached from a click or permission callback.
                new Handler().postDelayed(new HadithDetailLoader(this, hadithObject), 500);
            }
        }
    }

    /**
     * Stores the chapter id and the current hadith's id. The id, not the hadith number, goes under
     * the "hadith_no" key. Nothing is saved for an empty list, without a chapter, or when
     * openedFromFavourites is set.
     */
    public final void saveLastRead() {
        if (hadiths.size() > 0 && !openedFromFavourites && chapter != null) {
            AppUtils.putPrefInt("pref_last_read_chapter_id", chapter.getId());
            AppUtils.putPrefInt("pref_last_read_hadith_no", hadiths.get(hadithPager.getCurrentItem()).getId());
        }
    }

    /**
     * The go-to dialog's callback; GoToAyahClickListener reads the activity's hadiths and pager
     * through it.
     */
    public abstract static class GoToHandler implements GoToDialogFragment.GoToCallback {
        /**
         * The activity whose hadiths and pager the callback works on, fixed at construction.
         */
        public final HadithDetailActivity activity;

        public GoToHandler(HadithDetailActivity activity) {
            this.activity = activity;
        }

        /**
         * Receives the number entered in the go-to dialog; the implementation in onClick decides
         * how it maps to a page.
         */
        public abstract void scrollToHadith(int hadithNumber);
    }



}
