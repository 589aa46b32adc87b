/*
 * Bridges the detail screen to PDF creation. The hadith's id and the activity's shareScrollView go
 * to a CreatePdfTask, whose result goes to a PdfShareCallback on the same activity.
 */
package app.hadith.task;

import app.pdf.CreatePdfTask;

import com.dranonor.asta.muwatta_malik.activities.HadithDetailActivity;
import com.dranonor.asta.muwatta_malik.entity.HadithObject;

/**
 * Posted by the detail screen once the share views hold the hadith: builds the hadith's PDF from
 * those views, and PdfShareCallback shares it.
 */
public final class HadithDetailLoader implements Runnable {
    public final HadithDetailActivity activity;
    public final HadithObject hadith;

    public HadithDetailLoader(HadithDetailActivity activity, HadithObject hadith) {
        this.activity = activity;
        this.hadith = hadith;
    }

    @Override
    public void run() {
        // execute starts the task; sharing happens only later, in its callback.
        new CreatePdfTask(activity, hadith.getId(), activity.shareScrollView, new PdfShareCallback(activity)).execute();
    }
}
