/*
 * Reads hadith rows from the local SQLite database into HadithObject instances. The constructor
 * opens the database through LocalDatabaseHelper and keeps the handle. getHadithsByCategory
 * queries nasai_hadith for one category and maps each row with readHadith. readHome maps a
 * nasai_main row into a HomeObject, given a cursor positioned on such a row.
 */
package app.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dranonor.asta.muwatta_malik.entity.HadithObject;
import com.dranonor.asta.muwatta_malik.entity.HomeObject;

import java.util.ArrayList;
import java.util.List;

public class HadithRepository {
    public static HadithRepository instance;
    public SQLiteDatabase database = null;

    public HadithRepository(Context context) {
        LocalDatabaseHelper localDatabaseHelper = new LocalDatabaseHelper(context);
        // getWritableDatabase makes SQLiteOpenHelper run LocalDatabaseHelper.onCreate when the
        // database file does not yet exist.
        database = localDatabaseHelper.getWritableDatabase();
    }

    public List<HadithObject> getHadithsByCategory(int categoryId) {
        List<HadithObject> hadithList = new ArrayList<>();
        // categoryId is an int, so concatenating it yields only digits; 7 gives "... WHERE
        // categoryID = 7".
        String query = "SELECT * FROM nasai_hadith WHERE categoryID = " + categoryId + "";

        // A closed or missing database yields an empty list rather than an error, as does a
        // category with no rows.
        if (database != null && database.isOpen()) {
            Cursor c = database.rawQuery(query, null);
            if (c != null) {
                if (c.getCount() > 0) {
                    // The cursor starts before the first row, so moveToNext visits every row in
                    // cursor order.
                    while (c.moveToNext()) {
                        hadithList.add(readHadith(c));
                    }
                }

                // The cursor is closed once all rows are mapped, including when it had none.
                c.close();
            }
        }

        return hadithList;
    }

    /**
     * The hadith at the cursor's current row of nasai_hadith.
     */
    public static HadithObject readHadith(Cursor c) {
        HadithObject data = new HadithObject();

        // Columns are looked up by name, so their order in nasai_hadith does not matter; favourite
        // is read as text.
        data.setId(c.getInt(c.getColumnIndex("id")));
        data.setCategoryID(c.getInt(c.getColumnIndex("categoryID")));
        data.setNarratedAr(c.getString(c.getColumnIndex("narratedAr")));
        data.setHadithAr(c.getString(c.getColumnIndex("hadithAr")));
        data.setNarratedEn(c.getString(c.getColumnIndex("narratedEn")));
        data.setHadithEn(c.getString(c.getColumnIndex("hadithEn")));
        data.setReference(c.getString(c.getColumnIndex("reference")));
        data.setFavourite(c.getString(c.getColumnIndex("favourite")));

        return data;
    }

    /**
     * The chapter at the cursor's current row of nasai_main.
     */
    public static HomeObject readHome(Cursor c) {
        HomeObject home = new HomeObject();
        home.setId(c.getInt(c.getColumnIndex("id")));
        home.setSerialTitle(c.getString(c.getColumnIndex("serialTitle")));
        home.setTitleEn(c.getString(c.getColumnIndex("titleEn")));
        home.setTitleAr(c.getString(c.getColumnIndex("titleAr")));
        home.setDescription(c.getString(c.getColumnIndex("description")));
        // is_downloaded is a TEXT column and is read as a string.
        home.setIsDownloaded(c.getString(c.getColumnIndex("is_downloaded")));
        return home;
    }
}
