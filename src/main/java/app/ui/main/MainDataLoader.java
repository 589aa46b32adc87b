/*
 * Works in two steps: a one-time seed decided by the row count, then a full read of nasai_main
 * sorted by id. The UI thread appends that result to homeItems and shows it through a new
 * HomeAdapter.
 */
package app.ui.main;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import app.database.HadithRepository;
import app.hadith.adapter.HomeAdapter;

import com.dranonor.asta.muwatta_malik.AppController;
import com.dranonor.asta.muwatta_malik.DashboardActivity;
import com.dranonor.asta.muwatta_malik.entity.HomeObject;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads the chapters for the home list off the UI thread. The first run fills nasai_main from
 * the bundled assets/chapters.json, every chapter not yet downloaded.
 */
public final class MainDataLoader implements Runnable {
    public final DashboardActivity activity;

    public MainDataLoader(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SQLiteDatabase database = AppController.getInstance().repository.database;

        // An empty table is the only trigger, so a table holding even one row is never reseeded
        // from chapters.json.
        if (DatabaseUtils.queryNumEntries(database, "nasai_main") == 0) {
            // try-with-resources closes the reader and the asset stream even when parsing fails.
            try (Reader reader = new InputStreamReader(activity.getAssets().open("chapters.json"), StandardCharsets.UTF_8)) {
                HomeObject[] chapters = new Gson().fromJson(reader, HomeObject[].class);
                for (HomeObject chapter : chapters) {
                    ContentValues values = new ContentValues();
                    values.put("id", chapter.getId());
                    values.put("serialTitle", chapter.getSerialTitle());
                    values.put("titleAr", chapter.getTitleAr());
                    values.put("titleEn", chapter.getTitleEn());
                    values.put("description", chapter.getDescription());
                    // This "0" and the "1" written by DownloadMarkRunnable are the two values
                    // is_downloaded takes in the code here.
                    values.put("is_downloaded", "0");
                    database.insert("nasai_main", null, values);
                }
            } catch (IOException e) {
                // A missing or unreadable asset leaves the table as it was; the read below then
                // shows whatever rows exist, possibly none.
                e.printStackTrace();
            }
        }

        final List<HomeObject> items = new ArrayList<>();
        Cursor c = database.query("nasai_main", null, null, null, null, null, "id");
        while (c.moveToNext()) {
            items.add(HadithRepository.readHome(c));
        }
        c.close();

        activity.runOnUiThread(() -> {
            // Appends to homeItems, so the list must be empty beforehand for each chapter to
            // appear once.
            activity.homeItems.addAll(items);
            activity.adapter = new HomeAdapter(activity.homeItems, activity);
            activity.recyclerView.setAdapter(activity.adapter);
            activity.loadingIndicator.setVisibility(View.GONE);
        });
    }
}
