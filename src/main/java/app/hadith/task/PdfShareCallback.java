/*
 * Receives CreatePdfTask's result. On success the file becomes a content URI offered to other apps
 * through a chooser; otherwise only a toast is shown.
 */
package app.hadith.task;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import app.pdf.CreatePdfTask;
import app.util.AppUtils;

import com.dranonor.asta.muwatta_malik.R;

import java.io.File;

/**
 * Shares the created PDF through the app's FileProvider in a chooser, or tells the user it could
 * not be created.
 */
public final class PdfShareCallback implements CreatePdfTask.PdfCallback {
    public final Activity activity;

    public PdfShareCallback(Activity activity) {
        this.activity = activity;
    }

    public void onPdfCreated(boolean success, File file) {
        if (success) {
            // FileProvider throws IllegalArgumentException when this authority, or the folder
            // holding the file, is not configured for the app's provider.
            Uri uri = FileProvider.getUriForFile(activity, "com.dranonor.asta.muwatta_malik.provider", file);
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("application/pdf");
            sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
            // Without this grant the receiving app could not open the content URI.
            sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(Intent.createChooser(sendIntent, activity.getString(R.string.app_name)));
        } else {
            AppUtils.showToast(activity.getString(R.string.toast_pdf_not_created));
        }
    }
}
