/*
 * Loads favourites in two phases. The query fills a local list on the calling thread, then a
 * posted block copies it into the activity's shared list and updates the screen. The activity's
 * adapter must already exist, since only notifyDataSetChanged is called on it.
 */
package app.hadith.task;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import app.database.HadithRepository;

import com.dranonor.asta.muwatta_malik.AppController;
import com.dranonor.asta.muwatta_malik.activities.HadithFavouriteActivity;
import com.dranonor.asta.muwatta_malik.entity.HadithObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the hadiths marked favourite ("1") off the main thread, then on the main thread puts them in
 * the activity's hadiths list, refreshes the adapter and shows the empty layout when there are none.
 */
public final class FavouriteLoader implements Runnable {
    public final HadithFavouriteActivity activity;

    public FavouriteLoader(HadithFavouriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Stays empty when the database is null or closed, and the empty layout is then shown.
        final List<HadithObject> favourites = new ArrayList<>();
        HadithRepository repository = AppController.getInstance().repository;
        SQLiteDatabase database = repository.database;
        if (database != null && database.isOpen()) {
            Cursor c = database.rawQuery("SELECT * FROM nasai_hadith WHERE favourite = ?", new String[]{"1"});
            if (c != null) {
                while (c.moveToNext()) {
                    favourites.add(HadithRepository.readHadith(c));
                }
                c.close();
            }
        }

        // The list the adapter holds is filled on the main thread, where the adapter reads it.
        activity.runOnUiThread(() -> {
            // Clearing first makes a repeated load replace rather than append: two runs over 3
            // favourites still leave 3.
            activity.hadiths.clear();
            activity.hadiths.addAll(favourites);
            activity.adapter.notifyDataSetChanged();
            activity.progressBar.setVisibility(View.GONE);
            // Only shows the empty layout; nothing here hides it again.
            if (activity.hadiths.size() == 0) {
                activity.noItemLayout.setVisibility(View.VISIBLE);
            }
        });
    }
}
