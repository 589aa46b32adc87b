/*
 * Opens and defines the nasai.db SQLite database at schema version 1. onCreate makes the
 * nasai_main and nasai_hadith tables, onOpen sets the text encoding on writable connections, and
 * onUpgrade drops both tables and recreates them empty.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class LocalDatabaseHelper extends SQLiteOpenHelper {

    public LocalDatabaseHelper(Context context) {
        // Raising the version number above 1 makes SQLiteOpenHelper call onUpgrade, which drops
        // every stored row.
        super(context, "nasai.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        Log.d("LocalDatabaseHelper", "onCreate()");

        // IF NOT EXISTS makes these statements do nothing when the tables already exist.
        database.execSQL("CREATE TABLE IF NOT EXISTS nasai_main (id INTEGER PRIMARY KEY,  serialTitle TEXT , titleAr TEXT , titleEn TEXT ,description TEXT , is_downloaded TEXT  );");
        database.execSQL("CREATE TABLE IF NOT EXISTS nasai_hadith (id INTEGER PRIMARY KEY,  categoryID INTEGER , narratedAr TEXT , hadithAr TEXT , narratedEn TEXT , hadithEn TEXT , reference TEXT , favourite TEXT  );");
    }

    @Override
    public void onOpen(SQLiteDatabase database) {
        // If we are not opening read-only, set the text encoding
        if (!database.isReadOnly()) {
            final String sql = "PRAGMA encoding ='windows-1256'";
            database.execSQL(sql);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        Log.d("LocalDatabaseHelper", "onUpgrade()");

        // Tables are dropped and recreated only when the version rises; otherwise this method
        // leaves them as they are.
        if (newVersion > oldVersion) {
            Log.d(LocalDatabaseHelper.class.getName(),
                    "Upgrading database from version " + oldVersion + " to "
                            + newVersion + ", which will destroy all old data");

            // Dropping both tables loses every chapter and hadith row, including favourite values.
            database.execSQL("DROP TABLE IF EXISTS nasai_main");
            database.execSQL("DROP TABLE IF EXISTS nasai_hadith");

            // The recreated schema must match onCreate's, since HadithRepository reads these
            // tables by column name.
            database.execSQL("CREATE TABLE IF NOT EXISTS nasai_main (id INTEGER PRIMARY KEY,  serialTitle TEXT , titleAr TEXT , titleEn TEXT ,description TEXT , is_downloaded TEXT  );");
            database.execSQL("CREATE TABLE IF NOT EXISTS nasai_hadith (id INTEGER PRIMARY KEY,  categoryID INTEGER , narratedAr TEXT , hadithAr TEXT , narratedEn TEXT , hadithEn TEXT , reference TEXT , favourite TEXT  );");
        }

    }
}
