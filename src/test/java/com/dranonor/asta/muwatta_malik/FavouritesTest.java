/*
 * Tests the favourites screen against rows written straight into a fresh database. The screen
 * lists the hadiths whose favourite flag is "1". A tapped row opens the detail pager in favourites
 * mode, with the chapter looked up from nasai_main. The delete icon asks for confirmation before
 * clearing the flag and dropping the row. Helpers insert rows, read a flag back, wait for loading
 * to end and lay out the RecyclerView so rows exist to click.
 */
package com.dranonor.asta.muwatta_malik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.database.HadithRepository;
import app.state.AppState;

import com.dranonor.asta.muwatta_malik.activities.HadithDetailActivity;
import com.dranonor.asta.muwatta_malik.activities.HadithFavouriteActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {
    private HadithRepository repository;

    @Before
    public void setUp() {
        // A repository left over from an earlier test points at that test's database.
        repository = new HadithRepository(AppController.getInstance());
        HadithRepository.instance = repository;
        AppController.getInstance().repository = repository;
        AppState.home = null;
        AppState.openedFromFavourites = false;
        AppState.selectedIndex = -1;
    }

    /**
     * Inserts a hadith in chapter 3 whose text columns hold the column name plus the id, such as
     * "hadithEn 9", so the list's bindings can be checked by value.
     */
    private void hadith(int id, String favourite) {
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("categoryID", 3);
        for (String column : new String[]{"narratedAr", "hadithAr", "narratedEn", "hadithEn", "reference"}) {
            values.put(column, column + " " + id);
        }
        values.put("favourite", favourite);
        repository.database.insert("nasai_hadith", null, values);
    }

    private String favouriteOf(int id) {
        // Assumes the row exists: with no row, moveToFirst() returns false and getString throws.
        Cursor c = repository.database.rawQuery("SELECT favourite FROM nasai_hadith WHERE id = ?", new String[]{String.valueOf(id)});
        c.moveToFirst();
        String favourite = c.getString(0);
        c.close();
        return favourite;
    }

    /**
     * Polls up to 500 times with a 10 ms real sleep, so it waits about 5 seconds at most. It idles
     * the main looper after each sleep, so results posted by background loading are delivered.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private HadithFavouriteActivity open(Intent intent) throws InterruptedException {
        HadithFavouriteActivity activity = Robolectric.buildActivity(HadithFavouriteActivity.class, intent).setup().get();
        // The progress bar going to GONE marks loading as finished, whether or not any favourites
        // were found.
        waitFor(() -> activity.progressBar.getVisibility() == View.GONE);
        // Zero specs are UNSPECIFIED; the explicit layout then gives the list a 480 by 1600 area
        // so rows get view holders.
        activity.recyclerView.measure(0, 0);
        activity.recyclerView.layout(0, 0, 480, 1600);
        return activity;
    }

    private static View row(HadithFavouriteActivity activity, int position) {
        RecyclerView.ViewHolder holder = activity.recyclerView.findViewHolderForAdapterPosition(position);
        // Null before layout or for a position off screen, and then this throws.
        return holder.itemView;
    }

    private static void answerDelete(HadithFavouriteActivity activity, int position, int button) {
        // button1 and button2 are the dialog's positive and negative buttons; the caller picks
        // which answer to give.
        row(activity, position).findViewById(R.id.ivDelete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Laying out again rebinds the rows, so positions match the adapter after a removal.
        activity.recyclerView.layout(0, 0, 480, 1600);
    }

    @Test
    public void favouritesListOpenDetailAndRemoveAfterAsking() throws InterruptedException {
        ContentValues chapter = new ContentValues();
        chapter.put("id", 3);
        for (String column : new String[]{"serialTitle", "titleAr", "description"}) {
            chapter.put(column, column);
        }
        chapter.put("titleEn", "Prayer");
        chapter.put("is_downloaded", "1");
        // The chapter row with id 3 matches categoryID 3 of the hadiths and supplies the title
        // checked on AppState.home.
        repository.database.insert("nasai_main", null, chapter);
        hadith(5, "1");
        hadith(7, "0");
        hadith(9, "1");

        DashboardActivity home = Robolectric.setupActivity(DashboardActivity.class);
        home.favouriteButton.performClick();
        HadithFavouriteActivity activity = open(shadowOf(home).getNextStartedActivity());
        // Only 5 and 9 are flagged, so there are two rows: 5 at position 0 and 9 at position 1.
        assertEquals(2, activity.adapter.getItemCount());
        assertEquals("Hadith # 9", ((android.widget.TextView) row(activity, 1).findViewById(R.id.tvHadithTitle)).getText().toString());
        assertEquals("hadithEn 9", ((android.widget.TextView) row(activity, 1).findViewById(R.id.tvHadithEng)).getText().toString());

        row(activity, 1).performClick();
        waitFor(() -> activity.progressBar.getVisibility() == View.GONE);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(HadithDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The tapped row's position becomes selectedIndex, and the detail built from the recorded
        // intent opens on hadith 9.
        assertEquals(1, AppState.selectedIndex);
        assertEquals("Prayer", AppState.home.getTitleEn());
        HadithDetailActivity detail = Robolectric.buildActivity(HadithDetailActivity.class, intent).setup().get();
        assertEquals(9, detail.hadiths.get(detail.hadithPager.getCurrentItem()).getId());
        assertEquals(View.GONE, detail.favouriteLayout.getVisibility());
        assertEquals(View.GONE, detail.llGoto.getVisibility());

        // "cancel" keeps the row and the mark, "delete" removes both
        answerDelete(activity, 0, android.R.id.button2);
        assertEquals(2, activity.adapter.getItemCount());
        assertEquals("1", favouriteOf(5));
        answerDelete(activity, 0, android.R.id.button1);
        assertEquals(1, activity.adapter.getItemCount());
        assertEquals("0", favouriteOf(5));
        assertEquals(activity.getString(R.string.toast_hadith_removed), ShadowToast.getTextOfLatestToast());
        // One favourite remains, so the empty layout stays hidden until the last row goes.
        assertEquals(View.GONE, activity.noItemLayout.getVisibility());

        answerDelete(activity, 0, android.R.id.button1);
        assertEquals(0, activity.adapter.getItemCount());
        assertEquals(View.VISIBLE, activity.noItemLayout.getVisibility());
    }

    @Test
    public void noFavouriteShowsEmptyLayoutAtOnce() throws InterruptedException {
        hadith(5, "0");

        // A null intent is enough, because the screen needs no extras to list favourites.
        HadithFavouriteActivity activity = open(null);
        assertEquals(0, activity.adapter.getItemCount());
        assertEquals(View.VISIBLE, activity.noItemLayout.getVisibility());
    }

    @Test
    public void missingChapterOrRowChangesNothingWrong() throws InterruptedException {
        hadith(5, "1");
        hadith(9, "1");
        HadithFavouriteActivity activity = open(null);

        // no chapter row: the detail gets no chapter, still the favourites list
        row(activity, 0).performClick();
        waitFor(() -> activity.progressBar.getVisibility() == View.GONE);
        assertNull(AppState.home);
        assertTrue(AppState.openedFromFavourites);
        // The detail receives this screen's list of favourites as AppState.hadiths.
        assertEquals(activity.hadiths, AppState.hadiths);

        // a row gone from the database before "delete": nothing updated, list kept, no toast
        repository.database.delete("nasai_hadith", "id = ?", new String[]{"5"});
        answerDelete(activity, 0, android.R.id.button1);
        assertEquals(2, activity.adapter.getItemCount());
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
