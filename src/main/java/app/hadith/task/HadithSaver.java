/*
 * A Runnable that stores a downloaded batch of hadiths. It makes the response's data the list
 * activity's current list and inserts into nasai_hadith each hadith whose lookup does not find
 * exactly one row, with favourite set to "0". It then refills allHadiths from that list and posts
 * a DownloadMarkRunnable to the UI thread.
 */
package app.hadith.task;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.database.HadithRepository;

import com.dranonor.asta.muwatta_malik.AppController;
import com.dranonor.asta.muwatta_malik.activities.HadithListActivity;
import com.dranonor.asta.muwatta_malik.entity.HadithDataResponse;
import com.dranonor.asta.muwatta_malik.entity.HadithObject;

public final class HadithSaver implements Runnable {
        public final HadithDataResponse response;
        public final HadithListActivity activity;

        public HadithSaver(HadithListActivity activity, HadithDataResponse response) {
            this.activity = activity;
            this.response = response;
        }

        @Override
        public void run() {
            // This replaces activity.hadiths rather than filling it, so the activity now refers to
            // the response's own list.
            activity.hadiths = response.getData();

            for (HadithObject hadithObject : activity.hadiths) {
                HadithRepository repository = AppController.getInstance().repository;

                // Look the hadith up first so that it is only inserted once
                boolean alreadyAdded = false;
                SQLiteDatabase database = repository.database;
                // A null or closed database skips both the lookup and the insert for this hadith,
                // but the loop carries on to the next one.
                if (database != null && database.isOpen()) {
                    String query = "select * from nasai_hadith where id = " + hadithObject.getId();
                    Cursor cursor = repository.database.rawQuery(query, null);
                    if (cursor != null) {
                        // Only a count of exactly one marks the hadith as present; zero matching
                        // rows leads to the insert below.
                        if (cursor.getCount() == 1) {
                            alreadyAdded = true;
                        }
                        cursor.close();
                    }
                }

                if (!alreadyAdded) {
                    SQLiteDatabase insertDatabase = repository.database;
                    if (insertDatabase != null && insertDatabase.isOpen()) {
                        ContentValues values = new ContentValues();
                        values.put("id", hadithObject.getId());
                        values.put("categoryID", hadithObject.getCategoryID());
                        values.put("narratedAr", hadithObject.getNarratedAr());
                        values.put("hadithAr", hadithObject.getHadithAr());
                        values.put("narratedEn", hadithObject.getNarratedEn());
                        values.put("hadithEn", hadithObject.getHadithEn());
                        values.put("reference", hadithObject.getReference());
                        // New rows always start as not favourite, and rows already present skip
                        // this insert, so their favourite flag is left as it was.
                        values.put("favourite", "0");
                        repository.database.insert("nasai_hadith", null, values);
                    }
                }

            }

            // allHadiths is cleared and refilled in place rather than reassigned, so any other
            // reference to that same list sees the new contents.
            activity.allHadiths.clear();
            activity.allHadiths.addAll(activity.hadiths);

            // This is posted last, so the UI step follows an attempt to insert every hadith in the
            // batch.
            activity.runOnUiThread(new DownloadMarkRunnable(activity));

        }
    }
