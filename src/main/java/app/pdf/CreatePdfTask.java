/*
 * Turns the content of a NestedScrollView into a PDF file for one hadith and reports the result to
 * the caller. onPreExecute shows a blocking progress dialog. doInBackground draws the scroll
 * view's first child into a bitmap, saves it as a temporary PNG, and builds the PDF from that
 * image with fixed metadata and a closing paragraph. onPostExecute removes the dialog and the PNG
 * and tells the callback whether it worked. The failed flag, pdfPath and imageFile carry state
 * from the background step to onPostExecute.
 */
package app.pdf;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.util.Log;

import androidx.core.widget.NestedScrollView;

import app.hadith.task.PdfShareCallback;
import app.util.AppUtils;
import c.e.a.e.e_2;
import c.e.a.e.f_2;
import c.e.b.f.h_2;
import c.e.b.k.d_2;
import c.e.b.m.i0;
import c.e.b.m.k0;
import c.e.b.m.n;
import c.e.b.m.o;
import c.e.b.m.s;
import c.e.c.f.g_2;
import c.e.c.f.i;
import c.e.c.f.k;
import c.e.c.l.w;
import c.e.c.l.y;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Objects;

@SuppressLint("StaticFieldLeak")
public class CreatePdfTask extends AsyncTask<Void, Void, Void> {
    public final Context context;
    public final NestedScrollView scrollView;
    /**
     * Declared as the empty PdfCallback type but cast to PdfShareCallback in onPostExecute, so
     * callers must pass one of those.
     */
    public final PdfCallback callback;
    public final int hadithNumber;
    public final String title;

    public String pdfPath;
    /**
     * Written in doInBackground and read in onPostExecute, which AsyncTask runs after it on the UI
     * thread.
     */
    public boolean failed = false;
    public ProgressDialog progressDialog;
    public File imageFile;

    public CreatePdfTask(Context context, int hadithNumber, NestedScrollView scrollView, PdfCallback callback) {
        this.context = context;
        this.scrollView = scrollView;
        this.callback = callback;
        this.hadithNumber = hadithNumber;

        // hadithNumber 12 gives the title "Hadith # 12", which goes into the PDF metadata.
        this.title = "Hadith # " + hadithNumber;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();

        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Creating pdf file. Please wait...");
        progressDialog.setIndeterminate(false);
        // Not cancelable, so the user cannot close it while the file is written; onPostExecute
        // closes it.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @SuppressLint("DefaultLocale")
    @Override
    public Void doInBackground(Void... voids) {
        try {
            // captureView uses the child's full height, so the whole scroll content is drawn, not
            // only the part on screen.
            Bitmap bitmap = captureView(scrollView);
            if (bitmap != null) {
                if (imageFile != null && imageFile.isFile() && imageFile.exists()) {
                    boolean deleted = imageFile.delete();
                    Log.d("TAG", "" + deleted);
                }

                String imagePath = AppUtils.getAppDirectory();
                // The timestamped name keeps each capture separate; onPostExecute deletes the file
                // again.
                imageFile = new File(imagePath, "IMAGE_" + System.currentTimeMillis() + ".png");
                if (imageFile.isFile() && imageFile.exists()) {
                    boolean deleted = imageFile.delete();
                    Log.d("TAG", "" + deleted);
                }

                FileOutputStream outputStream = new FileOutputStream(imageFile);
                // PNG is lossless, so Bitmap.compress ignores the quality value of 100.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                // The PNG is fully written and closed before its path is read back below.
                outputStream.close();

                String path = imageFile.getAbsolutePath();
                e_2 image = f_2.a(path);
                g_2 imageElement = new g_2(image);

                float width = imageElement.a0();
                float height = imageElement.Z();
                // Halves the two values read from imageElement; 1080 and 2400 give a rectangle of
                // 540 by 1200.
                c.e.b.k.f_2 rectangle = new c.e.b.k.f_2(0f, 0f, width / 2, height / 2);

                String outPath = AppUtils.getAppDirectory();
                outPath += "hadith_";
                // Zero-pads to four digits, so hadith 12 becomes hadith_0012.pdf while 1234 stays
                // hadith_1234.pdf.
                outPath += String.format("%04d", hadithNumber);
                outPath += ".pdf";
                pdfPath = outPath;

                // An existing PDF for the same hadith is deleted first, so exporting again
                // replaces it.
                if (new File(pdfPath).exists()) {
                    boolean deleted = new File(pdfPath).delete();
                    Log.d("TAG", "" + deleted);
                }

                k0 pdfWriter = new k0(new FileOutputStream(pdfPath));
                n pdfDocument = new n(pdfWriter);
                pdfDocument.d();

                o pdfInfo = pdfDocument.k;
                Objects.requireNonNull(pdfInfo);
                // Each metadata value is wrapped together with the same "UnicodeBig" encoding
                // name.
                pdfInfo.a(s.C5, new i0("Muwatta_Imam_Malik", "UnicodeBig"));
                pdfInfo.a(s.Q, new i0("Sample Studio", "UnicodeBig"));
                pdfInfo.a(s.o5, new i0(title, "UnicodeBig"));
                pdfInfo.b("muwatta_imam_malik,hadith,arabic,english,reference");
                pdfInfo.a(s.P0, new i0("Sample Studio", "UnicodeBig"));

                d_2 pageSize = new d_2(rectangle);
                c.e.c.a_2 documentWriter = new c.e.c.a_2(pdfDocument, pageSize, true);

                h_2 blackColor = new h_2(0, 0, 0);

                c.e.c.f.h_2 table = new c.e.c.f.h_2(new c.e.b.m.s0.c.a_2());
                table.n(63, new h_2(0, 0, 68));

                documentWriter.f.add(imageElement);
                documentWriter.Z(imageElement);

                if (documentWriter.d) {
                    List<c.e.c.f.e_2> elements = documentWriter.f;
                    elements.remove(elements.size() - 1);
                }

                documentWriter.X(new i(""));

                documentWriter.X(table);

                documentWriter.X(new i(""));
                documentWriter.X(new i(""));
                documentWriter.X(new i(""));

                k phrase = new k("Muwatta Imam Malik Arabic & English Hadiths application for android devices.\n" +
                        "\n" +
                        "Download this free application\n" +
                        "https://play.google.com/store/apps/details?id=com.example.muwatta_malik");
                phrase.n(24, y.b(16f));
                phrase.n(21, new w(blackColor, 1f));
                documentWriter.X(new i(phrase));

                // The three objects are closed in the reverse of the order they were built.
                documentWriter.close();
                pdfDocument.close();
                pdfWriter.close();

                // Cleared explicitly on this path so the callback reports success.
                failed = false;

            } else {
                // Marks the run as failed when captureView returns no bitmap.
                failed = true;
            }

        } catch (IOException | ActivityNotFoundException e) {
            // Only IOException and ActivityNotFoundException are caught; either one marks the run
            // as failed, so the callback gets false and no file.
            Log.e("ERROR", "createPdf: Error " + e.getLocalizedMessage());
            failed = true;

        }

        return null;
    }

    @Override
    public void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);

        if (progressDialog != null && progressDialog.isShowing()) {
            // isShowing is checked first, so cancel runs only on a dialog that is still open.
            progressDialog.cancel();
        }

        // The temporary PNG is deleted whether or not the PDF was made.
        if (imageFile != null && imageFile.isFile() && imageFile.exists()) {
            boolean deleted = imageFile.delete();
            Log.d("TAG", "" + deleted);
        }

        // On failure the callback gets false and null; on success it gets true and the File at
        // pdfPath.
        if (failed) {
            ((PdfShareCallback) callback).onPdfCreated(false, null);
        } else {
            ((PdfShareCallback) callback).onPdfCreated(true, new File(pdfPath));

        }
    }

    public interface PdfCallback {
    }

    /**
     * Creates an ARGB_8888 bitmap the size of the scroll view's first child, paints it white, then
     * draws the child on top, so transparent areas come out white; a 1080 by 2400 child gives a
     * 1080 by 2400 bitmap.
     */
    public final Bitmap captureView(NestedScrollView view) {
        int h = view.getChildAt(0).getHeight();
        Bitmap bitmap = Bitmap.createBitmap(view.getChildAt(0).getWidth(), h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawPaint(paint);
        view.getChildAt(0).draw(canvas);
        return bitmap;
    }
}
