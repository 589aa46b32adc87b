/*
 * Exercises the hadith detail pager on a fixed chapter of four in-memory hadiths, ids 101 to 104
 * in chapter 7, opened at index 1. The tests cover the title, the page indicator and the span
 * colouring of each card, restyling from prefs on return, and the last-read prefs written on open
 * and on swipe. They also cover the favourite button writing to nasai_hadith, the share format
 * dialog and chooser, and the go-to dialog's validation. setUp swaps in a fresh HadithRepository
 * and fills AppState, which the activity reads on creation; pages are found by the hadith object
 * they hold.
 */
package com.dranonor.asta.muwatta_malik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.common.AppDefaults;
import app.database.HadithRepository;
import app.detail.HadithDetailFragment;
import app.state.AppState;
import app.util.AppUtils;

import com.dranonor.asta.muwatta_malik.activities.HadithDetailActivity;
import com.dranonor.asta.muwatta_malik.entity.HadithObject;
import com.dranonor.asta.muwatta_malik.entity.HomeObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class DetailTest {

    @Before
    public void setUp() {
        // A repository left by another test still holds an open database, so it is closed before
        // being replaced, leaving no connection open behind the new one.
        if (HadithRepository.instance != null) {
            HadithRepository.instance.database.close();
        }
        HadithRepository.instance = new HadithRepository(RuntimeEnvironment.getApplication());
        AppController.getInstance().repository = HadithRepository.instance;
        HomeObject home = new HomeObject();
        home.setId(7);
        home.setTitleEn("Prayer");
        home.setTitleAr("الصلاة");
        AppState.home = home;
        AppState.hadiths = new ArrayList<>();
        for (int i = 1; i <= 4; i++) {
            HadithObject hadith = new HadithObject();
            hadith.setId(100 + i);
            hadith.setCategoryID(7);
            // Only index 1, hadith 102, has a narrator, so only that card shows two colours and
            // the others show one.
            hadith.setNarratedAr(i == 2 ? "عن مالك" : "");
            hadith.setHadithAr("نص " + i);
            hadith.setNarratedEn(i == 2 ? "Malik said:" : "");
            hadith.setHadithEn("text " + i);
            hadith.setReference("Book 7, Hadith " + i);
            AppState.hadiths.add(hadith);
        }
        // Index 1 is the page the pager must open at, and the hadith the indicator and the
        // last-read prefs report first.
        AppState.selectedIndex = 1;
        AppState.openedFromFavourites = false;
    }

    @After
    public void tearDown() {
        HadithRepository.instance.database.close();
        // Nulling the field lets the next setUp skip closing a database already closed here.
        HadithRepository.instance = null;
    }

    private HadithDetailActivity start() {
        HadithDetailActivity activity = Robolectric.buildActivity(HadithDetailActivity.class).setup().get();
        // Drains the main looper so the pager's fragments are attached and bound before assertions
        // run.
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static HadithDetailFragment page(HadithDetailActivity activity, int index) {
        // Matches by object identity against the same AppState list, so only a page built from
        // that exact HadithObject counts; if no such page is attached, this throws.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HadithDetailFragment
                    && ((HadithDetailFragment) fragment).hadith == AppState.hadiths.get(index)) {
                return (HadithDetailFragment) fragment;
            }
        }
        throw new AssertionError("no page for " + index);
    }

    private static AlertDialog latestDialog() {
        // Throws ClassCastException if the latest dialog is not an AppCompat AlertDialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    // The pager opens at the tapped hadith, with the chapter title, the indicator and styled cards.
    @Test
    public void opensAtTappedHadithWithStyledCards() {
        // The expected sizes below are pixels at Robolectric's default density: 24 for Arabic size
        // pref 6, and 16 for English with no size pref set.
        AppUtils.putPrefInt("pref_arabic_size", 6);
        // 0xFF0000FF is opaque blue in ARGB; it is checked on the English body span.
        AppUtils.putPrefInt("pref_english_color", 0xFF0000FF);
        HadithDetailActivity activity = start();

        assertEquals(1, activity.hadithPager.getCurrentItem());
        // The title joins the chapter's English and Arabic titles with " - ".
        assertEquals("Prayer - الصلاة", activity.titleView.getText().toString());
        // The indicator shows the hadith id, 102, not the page position 1.
        assertEquals("Hadith # 102", activity.pageIndicator.getText().toString());

        HadithDetailFragment page = page(activity, 1);
        Spanned arabic = (Spanned) page.tvArabic.getText();
        assertEquals("عن مالك نص 2", arabic.toString());
        // Offset 0 lies in the seven-character narrator, which takes the accent colour. Offset 9
        // lies in the body after the joining space, which takes the default Arabic colour because
        // no colour pref is set.
        ForegroundColorSpan[] narrator = arabic.getSpans(0, 1, ForegroundColorSpan.class);
        assertEquals(ContextCompat.getColor(activity, R.color.colorAccent), narrator[0].getForegroundColor());
        ForegroundColorSpan[] body = arabic.getSpans(9, 10, ForegroundColorSpan.class);
        assertEquals(AppDefaults.defaultArabicColor(), body[0].getForegroundColor());
        assertEquals(24f, page.tvArabic.getTextSize(), 0.01f);

        Spanned english = (Spanned) page.tvEnglish.getText();
        assertEquals("Malik said: text 2", english.toString());
        // In "Malik said: text 2" the narrator takes 11 characters plus a space, so offset 13
        // falls inside "text" and carries the English colour pref.
        assertEquals(0xFF0000FF, english.getSpans(13, 14, ForegroundColorSpan.class)[0].getForegroundColor());
        assertEquals(16f, page.tvEnglish.getTextSize(), 0.01f);
        assertEquals("Book 7, Hadith 2", page.tvReference.getText().toString());
        assertEquals(View.VISIBLE, page.cvArabic.getVisibility());
        assertEquals(View.VISIBLE, page.cvEnglish.getVisibility());
    }

    // Settings changed while away restyle the pages on return; a hadith without narrator is coloured whole.
    @Test
    public void returnRestylesPages() {
        ActivityController<HadithDetailActivity> controller = Robolectric.buildActivity(HadithDetailActivity.class).setup();
        idle();
        // Both prefs change while the activity is running and are only observed after the stop and
        // restart, so only the return path can have applied them.
        AppUtils.putPrefInt("pref_show_option", 2);
        AppUtils.putPrefInt("pref_english_size", 5);
        controller.pause().stop().restart().start().resume();
        idle();

        // Page 0 sits next to the current page 1, so it is attached. Its empty narrator means one
        // colour for the whole Arabic text, read through getCurrentTextColor.
        HadithDetailFragment first = page(controller.get(), 0);
        assertEquals(AppDefaults.defaultArabicColor(), first.tvArabic.getCurrentTextColor());
        // Show option 2 hides the Arabic card and keeps the English one, and English size pref 5
        // gives 22 px.
        assertEquals(View.GONE, first.cvArabic.getVisibility());
        assertEquals(View.VISIBLE, first.cvEnglish.getVisibility());
        assertEquals(22f, first.tvEnglish.getTextSize(), 0.01f);
    }

    // Opening stores the hadith in view, and swiping stores the new one.
    @Test
    public void swipingStoresLastRead() {
        HadithDetailActivity activity = start();
        // The chapter id comes from AppState.home; the stored hadith number is the id, 102, not
        // the index.
        assertEquals(7, AppUtils.getPrefInt("pref_last_read_chapter_id", -1));
        assertEquals(102, AppUtils.getPrefInt("pref_last_read_hadith_no", -1));

        activity.hadithPager.setCurrentItem(2);
        idle();

        assertEquals(103, AppUtils.getPrefInt("pref_last_read_hadith_no", -1));
        assertEquals("Hadith # 103", activity.pageIndicator.getText().toString());
    }

    // Opened from favourites: no favourite or go-to row, and nothing is stored as last read.
    @Test
    public void openedFromFavouritesHidesRowsAndStoresNothing() {
        AppState.openedFromFavourites = true;
        HadithDetailActivity activity = start();
        // Moving to page 0 gives the pager a page change to react to; reading back the -1 default
        // shows no last-read value was written on open or on the move.
        activity.hadithPager.setCurrentItem(0);
        idle();

        assertEquals(View.GONE, activity.favouriteLayout.getVisibility());
        assertEquals(View.GONE, activity.llGoto.getVisibility());
        assertEquals(-1, AppUtils.getPrefInt("pref_last_read_hadith_no", -1));
    }

    // The favourite button marks the hadith; a second press says it is already marked.
    @Test
    public void favouriteMarksThenToastsAlready() {
        // Rows for all four hadiths are inserted unmarked, so the button finds a row for 102 to
        // update.
        for (HadithObject hadith : AppState.hadiths) {
            ContentValues values = new ContentValues();
            values.put("id", hadith.getId());
            values.put("categoryID", 7);
            values.put("favourite", "0");
            HadithRepository.instance.database.insert("nasai_hadith", null, values);
        }
        HadithDetailActivity activity = start();

        activity.addFavouriteButton.performClick();
        assertEquals("Hadith added to favourites", ShadowToast.getTextOfLatestToast());
        Cursor cursor = HadithRepository.instance.database.rawQuery(
                "SELECT favourite FROM nasai_hadith WHERE id = ?", new String[]{"102"});
        cursor.moveToFirst();
        // The button updated the row of the hadith on screen, id 102.
        assertEquals("1", cursor.getString(0));
        cursor.close();

        // The second press meets the stored "1" and gets the already-favourite toast instead.
        activity.addFavouriteButton.performClick();
        assertEquals("Hadith is already a favourite", ShadowToast.getTextOfLatestToast());
    }

    // A hadith with no saved row, or no open database, changes nothing and says nothing.
    @Test
    public void favouriteWithoutRowIsSilent() {
        HadithDetailActivity activity = start();
        activity.addFavouriteButton.performClick();
        // The fresh database has no nasai_hadith rows, so the update finds nothing. ShadowToast
        // starts each test with no toast, so null means none was shown.
        assertNull(ShadowToast.getTextOfLatestToast());
        HadithRepository.instance.database.close();
        // With the database closed, the click still returns without throwing and without a toast.
        activity.addFavouriteButton.performClick();
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    // Share offers the three formats and hands the chosen text to a share chooser.
    @Test
    public void shareOffersFormatsAndStartsChooser() {
        HadithDetailActivity activity = start();
        activity.shareButton.performClick();
        idle();

        AlertDialog dialog = latestDialog();
        ListView list = dialog.getListView();
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Arabic & English", list.getAdapter().getItem(0));
        assertEquals("Arabic", list.getAdapter().getItem(1));
        assertEquals("English", list.getAdapter().getItem(2));

        // Item 0 is "Arabic & English". The shared text joins the Arabic card text, the English
        // card text and a "Reference:" line, with blank lines between them.
        list.performItemClick(null, 0, 0);
        idle();

        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the ACTION_SEND intent in EXTRA_INTENT, as Intent.createChooser
        // builds it.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("عن مالك نص 2\n\nMalik said: text 2\n\nReference:\nBook 7, Hadith 2",
                send.getStringExtra(Intent.EXTRA_TEXT));
        // Picking an item also dismisses the format dialog.
        assertTrue(!dialog.isShowing());
    }

    /**
     * Opens the go-to dialog and checks that the hint shows the valid range, 1 to the four
     * hadiths. It then enters the text, presses the positive button and drains the looper.
     */
    private static void goTo(HadithDetailActivity activity, String number) {
        activity.goToButton.performClick();
        idle();
        AlertDialog dialog = latestDialog();
        EditText editText = dialog.findViewById(R.id.etGotoText);
        assertEquals("1 - 4", editText.getHint().toString());
        editText.setText(number);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    // Go to 3 moves to the third page; empty input and an out-of-range number toast, one beyond
    // int range too.
    @Test
    public void goToMovesPagerOrToasts() {
        HadithDetailActivity activity = start();

        // Input is one-based: "3" selects page index 2, hadith 103, which is also stored as last
        // read.
        goTo(activity, "3");
        assertEquals(2, activity.hadithPager.getCurrentItem());
        assertEquals(103, AppUtils.getPrefInt("pref_last_read_hadith_no", -1));

        goTo(activity, "");
        assertEquals("Please enter ayah number", ShadowToast.getTextOfLatestToast());

        // 999 is above 4, so the pager stays at index 2 and the toast names the range 1 to 4.
        goTo(activity, "999");
        assertEquals("Please enter number between 1 and 4", ShadowToast.getTextOfLatestToast());
        assertEquals(2, activity.hadithPager.getCurrentItem());
        // 99999999999 exceeds Integer.MAX_VALUE, 2147483647, yet it gets the same range toast and
        // leaves the page unchanged.
        goTo(activity, "99999999999");
        assertEquals("Please enter number between 1 and 4", ShadowToast.getTextOfLatestToast());
        assertEquals(2, activity.hadithPager.getCurrentItem());
        // A valid number after the rejected ones still moves the pager, to index 3.
        goTo(activity, "4");
        assertEquals(3, activity.hadithPager.getCurrentItem());
    }
}
