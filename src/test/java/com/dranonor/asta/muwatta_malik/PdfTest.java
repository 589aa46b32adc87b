/*
 * Tests the detail screen's PDF button. With write permission, the hadith is drawn into an image
 * and wrapped in a one-page PDF in the app folder; the image is then removed and the file is
 * offered through a share chooser. Without permission a limited-functionality dialog appears, and
 * with the app folder blocked a toast appears and nothing is shared. setUp places one chapter and
 * one hadith in AppState, so a detail activity built without an intent shows hadith id 7, and
 * points external storage at the parent of the public Documents folder.
 */
package com.dranonor.asta.muwatta_malik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import app.state.AppState;
import app.util.AppUtils;

import com.dranonor.asta.muwatta_malik.activities.HadithDetailActivity;
import com.dranonor.asta.muwatta_malik.entity.HadithObject;
import com.dranonor.asta.muwatta_malik.entity.HomeObject;
import com.lowagie.text.pdf.PdfDictionary;
import com.lowagie.text.pdf.PdfName;
import com.lowagie.text.pdf.PdfReader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
// the card is really drawn into the PDF's image
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "xxhdpi")
public class PdfTest {

    @Before
    public void setUp() {
        HomeObject chapter = new HomeObject();
        chapter.setId(3);
        chapter.setTitleEn("Prayer");
        HadithObject hadith = new HadithObject();
        hadith.setId(7);
        hadith.setHadithEn("english text");
        hadith.setHadithAr("arabic text");
        AppState.home = chapter;
        AppState.hadiths = new ArrayList<>();
        AppState.hadiths.add(hadith);
        AppState.selectedIndex = 0;
        AppState.openedFromFavourites = false;
        // as on a device: Documents exists (AppUtils makes only the app folder) inside the
        // external storage root that FileProvider's external-path names
        File documents = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
        documents.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(documents.getParentFile().toPath());
    }

    /**
     * Runs up to 1000 rounds of a 10 ms sleep and a looper idle, about 10 s in all, then fails the
     * test if the condition still does not hold.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Permission is granted only when asked, so pressPdf(false) leaves WRITE_EXTERNAL_STORAGE
     * denied and the press requests it. The 500 ms idle lets delayed main-thread work from the
     * press run.
     */
    private static HadithDetailActivity pressPdf(boolean granted) {
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        HadithDetailActivity activity = Robolectric.buildActivity(HadithDetailActivity.class).setup().get();
        activity.pdfButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return activity;
    }

    @Test
    public void pdfOfHadithIsWrittenAndShared() throws Exception {
        HadithDetailActivity activity = pressPdf(true);
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        // The file name pads the hadith id to four digits: id 7 gives hadith_0007.pdf, and the
        // document title is "Hadith # 7".
        File pdf = new File(AppUtils.getAppDirectory(), "hadith_0007.pdf");
        PdfReader reader = new PdfReader(pdf.getPath());
        // The first XObject in page 1's resources must be an image, which shows the page holds the
        // drawn card.
        PdfDictionary objects = reader.getPageN(1).getAsDict(PdfName.RESOURCES).getAsDict(PdfName.XOBJECT);
        PdfDictionary image = (PdfDictionary) PdfReader.getPdfObject(objects.get(objects.getKeys().iterator().next()));
        assertEquals(PdfName.IMAGE, image.get(PdfName.SUBTYPE));
        assertEquals("Hadith # 7", reader.getInfo().get("Title"));
        reader.close();
        // no PNG left
        assertEquals(1, new File(AppUtils.getAppDirectory()).list().length);

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent; its stream is a content URI under the app's provider
        // authority, not a plain file path.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.dranonor.asta.muwatta_malik.provider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith("/hadith_0007.pdf"));
    }

    @Test
    public void deniedPermissionShowsFunctionalityLimited() {
        HadithDetailActivity activity = pressPdf(false);
        // Request code 1 is the one the screen used; the test then answers that request as denied.
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        activity.onRequestPermissionsResult(1, HadithDetailActivity.permissions, new int[]{PackageManager.PERMISSION_DENIED});

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.dialog_title_functionality_limited), shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // A denial leaves no PDF behind.
        assertFalse(new File(AppUtils.getAppDirectory(), "hadith_0007.pdf").exists());
    }

    @Test
    public void unwritableAppFolderGivesToastNoShare() throws Exception {
        // a file in the app folder's place: the image can't be written
        File folder = new File(AppUtils.getAppDirectory());
        folder.delete();
        // createNewFile() succeeds only if the path is free after delete(), so a plain file now
        // takes the folder's place.
        assertTrue(folder.createNewFile());

        HadithDetailActivity activity = pressPdf(true);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.toast_pdf_not_created), ShadowToast.getTextOfLatestToast());
        // The failure stops the flow before sharing, so no activity is started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
