/*
 * Shows the list activity's loading indicator, then starts a HadithListLoader for that activity on
 * a new thread.
 */
package app.hadith.task;

import android.view.View;

import com.dranonor.asta.muwatta_malik.activities.HadithListActivity;

public final class ShowLoadingRunnable implements Runnable {
    public final HadithListActivity activity;

    public ShowLoadingRunnable(HadithListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // setVisibility changes a view, so run() must execute on the UI thread.
        activity.loadingIndicator.setVisibility(View.VISIBLE);
        new Thread(new HadithListLoader(activity)).start();
    }
}
