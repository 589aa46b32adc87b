/*
 * Loads one chapter's saved hadiths by the chapter's id and stores them on the activity. It then
 * posts the adapter setup to the UI thread.
 */
package app.hadith.task;

import android.view.View;

import app.hadith.adapter.HadithAdapter;

import com.dranonor.asta.muwatta_malik.AppController;
import com.dranonor.asta.muwatta_malik.activities.HadithListActivity;
import com.dranonor.asta.muwatta_malik.entity.HadithObject;

import java.util.List;

/**
 * Reads a saved chapter from SQLite off the UI thread, then shows it on the UI thread.
 */
public final class HadithListLoader implements Runnable {
    public final HadithListActivity activity;

    public HadithListLoader(HadithListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        List<HadithObject> saved = AppController.getInstance().repository.getHadithsByCategory(activity.homeObject.getId());
        // activity.hadiths becomes the returned list itself, while allHadiths gets its own copy of
        // the same items. Clearing first keeps a reload from duplicating them.
        activity.hadiths = saved;
        activity.allHadiths.clear();
        activity.allHadiths.addAll(saved);

        activity.runOnUiThread(() -> {
            activity.adapter = new HadithAdapter(activity.hadiths, activity);
            activity.recyclerView.setAdapter(activity.adapter);
            activity.loadingIndicator.setVisibility(View.GONE);
        });
    }
}
