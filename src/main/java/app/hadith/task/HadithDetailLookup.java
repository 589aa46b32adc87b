/*
 * Prepares and opens the detail screen for a tapped favourite. The chapter row is read on the
 * calling thread and the activity's fields and AppState are filled there. Only the screen switch
 * is posted to the main thread.
 */
package app.hadith.task;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import app.database.HadithRepository;
import app.state.AppState;

import com.dranonor.asta.muwatta_malik.AppController;
import com.dranonor.asta.muwatta_malik.activities.HadithDetailActivity;
import com.dranonor.asta.muwatta_malik.activities.HadithFavouriteActivity;
import com.dranonor.asta.muwatta_malik.entity.HadithObject;
import com.dranonor.asta.muwatta_malik.entity.HomeObject;

/**
 * Finds the chapter of a favourite hadith off the main thread, hands the favourites list to the
 * detail screen through AppState, then opens it on the main thread. openedFromFavourites is set so
 * the detail screen hides its favourite and go-to rows and stores no last read.
 */
public final class HadithDetailLookup implements Runnable {
    public final HadithFavouriteActivity activity;
    public final HadithObject hadith;

    public HadithDetailLookup(HadithFavouriteActivity activity, HadithObject hadith) {
        this.activity = activity;
        this.hadith = hadith;
    }

    @Override
    public void run() {
        // Stays null when the database is unavailable or no nasai_main row has the hadith's
        // category id, and it is stored as is.
        HomeObject chapter = null;
        HadithRepository repository = AppController.getInstance().repository;
        SQLiteDatabase database = repository.database;
        if (database != null && database.isOpen()) {
            Cursor c = database.rawQuery("SELECT * FROM nasai_main WHERE id = ?", new String[]{String.valueOf(hadith.getCategoryID())});
            if (c != null) {
                if (c.moveToFirst()) {
                    chapter = HadithRepository.readHome(c);
                }
                c.close();
            }
        }

        activity.chapter = chapter;
        // indexOf compares with HadithObject.equals and gives -1 if the hadith is no longer in the
        // list.
        activity.selectedPosition = activity.hadiths.indexOf(hadith);
        // AppState is written before the post, so the detail screen finds these values when it
        // opens.
        AppState.home = chapter;
        AppState.hadiths = activity.hadiths;
        AppState.selectedIndex = activity.selectedPosition;
        AppState.openedFromFavourites = true;

        // Hiding the spinner and starting the activity are view and navigation work, so they wait
        // for the main thread.
        activity.runOnUiThread(() -> {
            activity.progressBar.setVisibility(View.GONE);
            activity.openActivity(HadithDetailActivity.class);
        });
    }
}
