/*
 * Finishes a chapter download on the UI thread. It persists the chapter's downloaded flag and
 * mirrors it in memory and in global state. It then swaps in a fresh adapter and hides the loading
 * indicator.
 */
package app.hadith.task;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import app.database.HadithRepository;
import app.hadith.adapter.HadithAdapter;
import app.state.AppState;

import com.dranonor.asta.muwatta_malik.AppController;
import com.dranonor.asta.muwatta_malik.activities.HadithListActivity;

/**
 * Runs on the UI thread once HadithSaver has stored a download: marks the chapter downloaded,
 * flags the home screen to refresh its row on return, and shows the list.
 */
public final class DownloadMarkRunnable implements Runnable {
    public final HadithListActivity activity;

    public DownloadMarkRunnable(HadithListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        HadithRepository repository = AppController.getInstance().repository;
        SQLiteDatabase database = repository.database;
        // With a null or closed database only this row update is skipped; every step below still
        // runs.
        if (database != null && database.isOpen()) {
            ContentValues values = new ContentValues();
            values.put("is_downloaded", "1");
            database.update("nasai_main", values, "id = ?", new String[]{String.valueOf(activity.homeObject.getId())});
        }
        // Keeps the activity's chapter object in step with the stored "1" without reading the row
        // again.
        activity.homeObject.setIsDownloaded("1");
        // DashboardActivity.onRestart refreshes the row of AppState.home while this is set.
        AppState.chapterDownloaded = true;

        // The adapter is rebuilt over activity.hadiths, so that list must already hold the saved
        // hadiths when this runs.
        activity.adapter = new HadithAdapter(activity.hadiths, activity);
        activity.recyclerView.setAdapter(activity.adapter);
        activity.loadingIndicator.setVisibility(View.GONE);
    }
}
