/*
 * Drives the chapter list screen end to end against a local ApiServer and a fresh
 * HadithRepository. A chapter is fetched over HTTP, saved to SQLite and later listed offline.
 * Fetch errors show a snackbar whose action either goes home or retries. Search filters the list
 * before a tap opens the detail pager. setUp resets the static AppState, the repository and the
 * cached Retrofit objects, so each test starts from the server URL it stored in prefs; every test
 * then reaches results through open() and waitFor(), which pump the main looper while the server
 * answers on other threads.
 */
package com.dranonor.asta.muwatta_malik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.database.HadithRepository;
import app.network.RetrofitClient;
import app.server.ApiServer;
import app.state.AppState;
import app.util.AppUtils;

import com.dranonor.asta.muwatta_malik.activities.HadithDetailActivity;
import com.dranonor.asta.muwatta_malik.activities.HadithListActivity;
import com.dranonor.asta.muwatta_malik.entity.HomeObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class ChapterTest {
    /**
     * Restarted on the same port in the retry test, so the base URL saved in prefs stays valid.
     */
    private ApiServer server;
    private ConnectivityManager connectivity;
    /**
     * The network info active at setup, kept so a test can go offline by setting null and then
     * restore it.
     */
    private NetworkInfo network;

    @Before
    public void setUp() throws Exception {
        System.setProperty("java.vm.name", "Dalvik");
        // Clearing the cached client and Retrofit instance forces both to be rebuilt, so no test
        // reuses one that points at an earlier test's server.
        RetrofitClient.okHttpClient = null;
        RetrofitClient.retrofit = null;
        HadithRepository.instance = new HadithRepository(RuntimeEnvironment.getApplication());
        AppController.getInstance().repository = HadithRepository.instance;
        AppState.chapterDownloaded = false;
        AppState.hadiths = new ArrayList<>();
        AppState.selectedIndex = -1;
        // Port 0 lets the system pick a free port; the address actually bound is read back through
        // baseUrl() and stored as the app's base URL.
        server = ApiServer.start(0, new File(ApiServer.DATA_FILE));
        AppUtils.putPrefString("pref_base_url", server.baseUrl());
        connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        network = connectivity.getActiveNetworkInfo();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Polls up to 500 times, each round advancing the looper clock by 20 ms and sleeping 20 ms of
     * real time, so it waits about 10 seconds at most. The real sleep lets server and network
     * threads progress, while idling delivers what they posted to the main thread. The final
     * assertion fails the test if the condition never became true.
     */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue(done.call());
    }

    private static HomeObject chapter(int id) {
        HomeObject home = new HomeObject();
        home.setId(id);
        home.setTitleEn("Chapter " + id);
        // Marked not downloaded, so opening it goes to the server rather than to saved rows.
        home.setIsDownloaded("0");
        return home;
    }

    private static HadithListActivity open(HomeObject home) throws Exception {
        AppState.home = home;
        HadithListActivity activity = Robolectric.buildActivity(HadithListActivity.class).setup().get();
        // Either outcome ends the wait: an adapter means the list loaded, and a snackbar means an
        // error was shown.
        waitFor(() -> activity.adapter != null || snackbar(activity) != null);
        return activity;
    }

    private static TextView snackbar(HadithListActivity activity) {
        // Returns null while no snackbar is in the window, which the wait in open() relies on.
        return activity.getWindow().getDecorView()
                .findViewById(com.google.android.material.R.id.snackbar_text);
    }

    /**
     * Reads ids in adapter order up to getItemCount(), so it reflects the currently filtered list
     * rather than the whole chapter.
     */
    private static List<Integer> shownIds(HadithListActivity activity) {
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < activity.adapter.getItemCount(); i++) {
            ids.add(activity.adapter.hadiths.get(i).getId());
        }
        return ids;
    }

    @Test
    public void downloadsChapterSavesItAndListsItOfflineLater() throws Exception {
        ActivityController<DashboardActivity> home = Robolectric.buildActivity(DashboardActivity.class).setup();
        DashboardActivity dashboard = home.get();
        // The dashboard loads its chapters from the server; the first one has id 1, as the query
        // below assumes.
        waitFor(() -> !dashboard.homeItems.isEmpty());
        HomeObject first = dashboard.homeItems.get(0);
        home.pause().stop();

        HadithListActivity list = open(first);
        assertEquals(4, list.recyclerView.getAdapter().getItemCount());
        assertEquals(View.GONE, list.loadingIndicator.getVisibility());
        // One query checks both that the chapter row is flagged downloaded and that its four
        // hadiths were inserted under categoryID 1.
        Cursor saved = HadithRepository.instance.database.rawQuery(
                "select is_downloaded, (select count(*) from nasai_hadith where categoryID = 1) from nasai_main where id = 1", null);
        saved.moveToFirst();
        assertEquals("1", saved.getString(0));
        assertEquals(4, saved.getInt(1));
        saved.close();

        // After the dashboard resumes, the flag must read false and the first item must show "1".
        home.restart().start().resume();
        assertFalse(AppState.chapterDownloaded);
        assertEquals("1", dashboard.homeItems.get(0).getIsDownloaded());

        // Saved chapter: listed from SQLite with no network and no server.
        server.stop();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        HadithListActivity offline = open(dashboard.homeItems.get(0));
        assertEquals(List.of(1, 2, 3, 4), shownIds(offline));
        // allHadiths keeps the full chapter that search filters from.
        assertEquals(4, offline.allHadiths.size());
    }

    @Test
    public void errorSnackbarsLeadHomeOrRetry() throws Exception {
        // Chapter 99 is unknown to the server, so the fetch fails and the snackbar action leads
        // back to the dashboard.
        HadithListActivity missing = open(chapter(99));
        assertEquals("Error in fetching data", snackbar(missing).getText().toString());
        missing.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        assertEquals(DashboardActivity.class.getName(),
                shadowOf(missing).getNextStartedActivity().getComponent().getClassName());

        shadowOf(connectivity).setActiveNetworkInfo(null);
        HadithListActivity offline = open(chapter(2));
        assertEquals("No internet connection", snackbar(offline).getText().toString());
        shadowOf(connectivity).setActiveNetworkInfo(network);
        // With the network restored, the same action retries and lists chapter 2's hadiths, 5 to
        // 7.
        offline.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        waitFor(() -> offline.adapter != null);
        assertEquals(List.of(5, 6, 7), shownIds(offline));

        // Unreachable server: the same snackbar, no spinner left, and its retry loads the chapter.
        int port = server.server.getAddress().getPort();
        server.stop();
        HadithListActivity failed = open(chapter(3));
        assertEquals("Error in fetching data", snackbar(failed).getText().toString());
        assertEquals(View.GONE, failed.loadingIndicator.getVisibility());
        server = ApiServer.start(port, new File(ApiServer.DATA_FILE));
        failed.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        waitFor(() -> failed.adapter != null);
        assertEquals(List.of(8, 9, 10), shownIds(failed));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void searchFiltersByNarratorThenTextAndOpensTappedHadith() throws Exception {
        HadithListActivity activity = open(chapter(1));
        activity.findViewById(R.id.ivSearch).performClick();
        assertTrue(activity.searchView.isSearchOpen());

        // Clearing the query lists the whole chapter again, after any result.
        search(activity, "Yu");
        // "Yu" keeps hadiths 1 and 3, "nothing" keeps none, and "water" later keeps only hadith 2.
        assertEquals(List.of(1, 3), shownIds(activity));
        activity.searchView.m.performClick();
        assertEquals(List.of(1, 2, 3, 4), shownIds(activity));
        search(activity, "nothing");
        assertEquals(List.of(), shownIds(activity));
        activity.searchView.m.performClick();
        assertEquals(List.of(1, 2, 3, 4), shownIds(activity));
        search(activity, "water");
        assertEquals(List.of(2), shownIds(activity));
        // A submit is reported as handled and leaves the water result unchanged at hadith 2.
        assertTrue(activity.searchView.q.onQueryTextSubmit("S"));
        assertEquals(List.of(2), shownIds(activity));

        RecyclerView rv = activity.recyclerView;
        // The RecyclerView binds no rows until it is measured and laid out; without this,
        // findViewHolderForAdapterPosition would return null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        // The row's Arabic number is sized in pixels from its dimension, not read as sp again.
        TextView number = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvTitleAr);
        assertEquals(activity.getResources().getDimensionPixelSize(R.dimen._9sdp), number.getTextSize(), 0.01f);
        // The selection recorded for the detail screen must resolve to hadith 2, the tapped
        // filtered row, not to whatever sits first in the full chapter.
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(HadithDetailActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(2, AppState.hadiths.get(AppState.selectedIndex).getId());

        // The first back press only closes search and restores the full list; the second finishes
        // the activity.
        activity.onBackPressed();
        assertFalse(activity.searchView.isSearchOpen());
        assertEquals(List.of(1, 2, 3, 4), shownIds(activity));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /**
     * Fills the search field, fires the keyboard search action and drains the looper, so the
     * filter and adapter update finish before the caller asserts.
     */
    private static void search(HadithListActivity activity, String query) {
        activity.searchView.j.setText(query);
        activity.searchView.j.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
