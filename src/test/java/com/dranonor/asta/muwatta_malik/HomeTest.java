/*
 * Robolectric tests of the home screen (DashboardActivity): the seeded chapter list and its rows,
 * the downloaded icon shown after returning from a chapter, the interstitial that comes before a
 * chapter opens, the last-read button, the rate prompt's launch-count and install-age rules, and
 * the options popup. Each test starts from the fresh repository, cleared AppState and preferences
 * that setUp prepares. It then drives the activity through start(), which waits for the list
 * adapter before anything is asserted. Rows are reached by adapter position, and dialogs are
 * searched by their visible text through texts() and find().
 */
package com.dranonor.asta.muwatta_malik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.database.HadithRepository;
import app.rating.prompt.RateThisApp;
import app.state.AppState;
import app.util.AppUtils;

import com.dranonor.asta.muwatta_malik.activities.HadithDetailActivity;
import com.dranonor.asta.muwatta_malik.activities.HadithListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private Application app;
    /**
     * Preferences named "RateThisApp" that the rate prompt reads: launch count, install date,
     * ask-later date and opt-out flag. Tests edit them before start() to put the prompt's counters
     * where they need them.
     */
    private SharedPreferences rate;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // A repository left by an earlier test holds that test's closed database.
        if (HadithRepository.instance.database.isOpen()) {
            HadithRepository.instance.database.close();
        }
        // A new repository for each test; AppController's field is pointed at the same object so
        // both use one database.
        HadithRepository.instance = new HadithRepository(app);
        AppController.getInstance().repository = HadithRepository.instance;
        // Clears static state a previous test may have left: the chosen chapter, the downloaded
        // flag and the prompt's dialog reference, which tests read as null meaning no prompt is
        // showing.
        AppState.home = null;
        AppState.chapterDownloaded = false;
        RateThisApp.dialogRef = null;
        // Not the first start (no remove-ads dialog), installed just now.
        AppUtils.putPrefBoolean("remove_ads_first_time", false);
        rate = app.getSharedPreferences("RateThisApp", 0);
        // An install date of now keeps the seven-day rule from firing, so only the launch count
        // can bring the prompt; commit() writes synchronously, so the value is stored before any
        // activity reads it.
        rate.edit().putLong("rta_install_date", System.currentTimeMillis()).commit();
    }

    /**
     * Builds and sets up a DashboardActivity, then alternates main-looper idles and 10 ms sleeps
     * up to 200 times (about 2 s) until adapter is set, because the list is filled only once
     * loading ends. The last idle lets posted work such as the list layout run. If the adapter
     * never appears, the activity is returned as it is and later assertions fail.
     */
    private DashboardActivity start() {
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        for (int i = 0; i < 200 && activity.adapter == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private RecyclerView.ViewHolder row(DashboardActivity activity, int position) {
        // Null when the row at that position is not laid out, so callers rely on start() having
        // idled the looper.
        return activity.recyclerView.findViewHolderForAdapterPosition(position);
    }

    private String text(RecyclerView.ViewHolder holder, int id) {
        // Casts the found view to AppCompatTextView, so id must name such a view in the row
        // layout.
        return ((AppCompatTextView) holder.itemView.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first walk that appends every TextView under view to out, in child order, and returns
     * out; subclasses of TextView such as Button also pass the instanceof test.
     */
    private static List<TextView> texts(View view, List<TextView> out) {
        if (view instanceof TextView) {
            out.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    /**
     * Returns the first TextView in the dialog's window whose text equals text exactly, or null,
     * which tests use to check that a string is shown.
     */
    private static TextView find(Dialog dialog, String text) {
        for (TextView view : texts(dialog.getWindow().getDecorView(), new ArrayList<>())) {
            if (text.equals(view.getText().toString())) {
                return view;
            }
        }
        return null;
    }

    @Test
    public void homeListsSeededChaptersWithCountersAndNotDownloadedIcon() {
        DashboardActivity activity = start();

        // 61 chapters come from the seeded database, and the loading indicator is gone once they
        // are listed.
        assertEquals(61, activity.homeItems.size());
        assertEquals(View.GONE, activity.loadingIndicator.getVisibility());
        // Checks the first three rows and the last (index 60). Counters are 1-based, e.g. position
        // 2 shows "3", and every chapter starts not downloaded.
        for (int position : new int[]{0, 1, 2, 60}) {
            RecyclerView.ViewHolder holder = row(activity, position);
            assertEquals(String.valueOf(position + 1), text(holder, R.id.tvCounter));
            assertEquals(activity.homeItems.get(position).getTitleEn(), text(holder, R.id.tvTitle));
            AppCompatImageView icon = holder.itemView.findViewById(R.id.ivDownloadStatus);
            assertEquals(R.drawable.icon_not_download, shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
        assertEquals("Times of Prayer", text(row(activity, 0), R.id.tvTitle));
        assertEquals("كتاب وقوت الصلاة", text(row(activity, 0), R.id.tvArabic));

        // Scrolling down hides the last-read button, scrolling up brings it back.
        activity.scrollView.scrollTo(0, 600);
        // Idling a full second lets any delayed work after the scroll run before the visibility is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        // Only "not visible" is asserted, so either INVISIBLE or GONE passes.
        assertTrue(activity.lastReadButton.getVisibility() != View.VISIBLE);
        activity.scrollView.scrollTo(0, 100);
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, activity.lastReadButton.getVisibility());

        // A second start reads the seeded table again, not a second copy.
        assertEquals(61, start().homeItems.size());
    }

    @Test
    public void downloadedChapterShowsDownloadedIconOnReturn() {
        DashboardActivity activity = start();
        // Simulates returning from chapter index 1 after its download: onRestart reads
        // AppState.home and chapterDownloaded and marks that item.
        AppState.home = activity.homeItems.get(1);
        AppState.chapterDownloaded = true;

        activity.onRestart();
        shadowOf(Looper.getMainLooper()).idle();

        // The item's flag is the string "1"; the row is rebound with the downloaded icon and keeps
        // its counter "2".
        assertEquals("1", activity.homeItems.get(1).getIsDownloaded());
        AppCompatImageView icon = row(activity, 1).itemView.findViewById(R.id.ivDownloadStatus);
        assertEquals(R.drawable.icon_yes_download, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals("2", text(row(activity, 1), R.id.tvCounter));
    }

    @Test
    public void tapShowsLoadedInterstitialFirstThenOpensChapter() {
        DashboardActivity activity = start();
        // An interstitial must be loaded for the tap to show it instead of opening the chapter.
        assertNotNull(activity.interstitialAd);

        row(activity, 2).itemView.performClick();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        // While the ad is showing, no activity has been started yet.
        assertNull(shadowOf(activity).getNextStartedActivity());

        ad.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(HadithListActivity.class.getName(), opened.getComponent().getClassName());
        // The row at position 2 is the chapter with id 3, stored in AppState.home for the list
        // screen.
        assertEquals(3, AppState.home.getId());

        // The ad was used up: the next tap opens at once.
        row(activity, 0).itemView.performClick();
        opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(HadithListActivity.class.getName(), opened.getComponent().getClassName());
        // assertSame: AppState.home is the list item object itself.
        assertSame(activity.homeItems.get(0), AppState.home);
    }

    @Test
    public void lastReadButtonOpensStoredHadithOrShowsToast() {
        DashboardActivity activity = start();
        activity.lastReadButton.performClick();
        // With no last-read preferences stored, the button only shows a toast.
        assertEquals(app.getString(R.string.toast_no_last_read_item), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Adds two hadith rows, ids 7 and 8, in chapter 4 of nasai_hadith. The stored hadith
        // number 8 is then the second of them, so selectedIndex is 1 and AppState.hadiths holds
        // both.
        for (int id = 7; id <= 8; id++) {
            ContentValues values = new ContentValues();
            values.put("id", id);
            values.put("categoryID", 4);
            values.put("narratedAr", "");
            values.put("hadithAr", "حديث " + id);
            values.put("narratedEn", "");
            values.put("hadithEn", "hadith " + id);
            values.put("favourite", "0");
            HadithRepository.instance.database.insert("nasai_hadith", null, values);
        }
        AppUtils.putPrefInt("pref_last_read_chapter_id", 4);
        AppUtils.putPrefInt("pref_last_read_hadith_no", 8);
        // A favourite opened before: the detail still opens as from the chapter, with its rows.
        AppState.openedFromFavourites = true;

        activity.lastReadButton.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(HadithDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(4, AppState.home.getId());
        assertEquals(1, AppState.selectedIndex);
        assertEquals(2, AppState.hadiths.size());
        HadithDetailActivity detail = Robolectric.buildActivity(HadithDetailActivity.class, opened).setup().get();
        // The detail screen built from that intent keeps favouriteLayout and llGoto visible, even
        // though openedFromFavourites was true.
        assertEquals(View.VISIBLE, detail.favouriteLayout.getVisibility());
        assertEquals(View.VISIBLE, detail.llGoto.getVisibility());

        // A stored hadith the chapter no longer holds: the toast again.
        AppUtils.putPrefInt("pref_last_read_hadith_no", 99);
        // Reset so the toast read next is the new one, not the one from the first click.
        ShadowToast.reset();
        activity.lastReadButton.performClick();
        assertEquals(app.getString(R.string.toast_no_last_read_item), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ratePromptAtTenthStartAndLaterPutsItOff() {
        // Eight launches stored: this start makes the ninth and stays quiet, and the next start
        // makes the tenth and shows the prompt.
        rate.edit().putInt("rta_launch_times", 8).commit();
        start();
        assertNull(RateThisApp.dialogRef);

        start();
        AlertDialog prompt = RateThisApp.dialogRef.get();
        assertTrue(prompt.isShowing());
        // The prompt is recognised by its message text among the dialog's TextViews.
        assertNotNull(find(prompt, app.getString(R.string.dialog_message_rate_this_app)));

        // The negative button resets the launch count to 0, stores an ask-later time and clears
        // dialogRef.
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, rate.getInt("rta_launch_times", -1));
        assertTrue(rate.getLong("rta_ask_later_date", 0L) > 0L);
        assertNull(RateThisApp.dialogRef);

        // Nine more starts stay quiet, the tenth asks again.
        rate.edit().putInt("rta_launch_times", 8).commit();
        start();
        assertNull(RateThisApp.dialogRef);
        start();
        assertNotNull(RateThisApp.dialogRef);
    }

    @Test
    public void ratePromptAfterSevenDaysUntilNeverAsked() {
        // Eight days since install is past the seven-day rule, so the first start shows the prompt
        // with no launch count stored.
        long eightDaysAgo = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(8);
        rate.edit().putLong("rta_install_date", eightDaysAgo).commit();
        start();
        AlertDialog prompt = RateThisApp.dialogRef.get();

        // The neutral button sets rta_opt_out; after that, even 20 stored launches bring no
        // prompt.
        prompt.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(rate.getBoolean("rta_opt_out", false));

        rate.edit().putInt("rta_launch_times", 20).commit();
        start();
        assertNull(RateThisApp.dialogRef);
    }

    @Test
    public void optionsPopupShowsAppNameAndRestoreStartsQuery() {
        DashboardActivity activity = start();
        activity.optionsButton.performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        assertNotNull(find(popup, app.getString(R.string.app_name)));
        // find() returns null if either the app name or the "Restore purchases" entry is absent
        // from the popup.
        TextView restore = find(popup, "Restore purchases");

        // Billing set ready by the test: the query runs and its answer closes the progress.
        activity.billingHelper.setupResultCode = 0;
        restore.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Clicking restore closes the popup first.
        assertFalse(popup.isShowing());
        assertNotNull(activity.progressDialog);
        // A progress dialog was created for the query and then closed by its answer, which here is
        // the connection-error toast.
        assertFalse(activity.progressDialog.isShowing());
        assertEquals(app.getString(R.string.toast_error_in_making_connection), ShadowToast.getTextOfLatestToast());
    }
}
