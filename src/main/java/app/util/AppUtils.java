/*
 * Static helpers for an Android app, most built on one private SharedPreferences file,
 * "APP_PREFS", reached through the context that AppController.getInstance() holds. The getPref and
 * putPref methods read and write that file. The font, size and color choices stored there feed the
 * typeface and size getters, which applyArabicStyle and applyEnglishStyle push onto a text view.
 * The other helpers resolve a storage folder, show a toast, hide the soft keyboard and open a
 * share chooser.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import app.common.AppDefaults;

import com.dranonor.asta.muwatta_malik.AppController;
import com.dranonor.asta.muwatta_malik.R;

import java.io.File;

public class AppUtils {


    /**
     * Returns def when the key is absent; a key stored under another type makes SharedPreferences
     * throw ClassCastException.
     */
    public static boolean getPrefBoolean(String pref, boolean def) {
        SharedPreferences preferences = AppController.getInstance().appContext.getSharedPreferences("APP_PREFS", Context.MODE_PRIVATE);
        return preferences.getBoolean(pref, def);
    }



    public static Typeface getArabicTypeface() {
        Context appContext = AppController.getInstance().appContext;

        // Preference values 0 to 4 each pick one bundled asset font, with 1 as the default; any
        // other value falls through to null. The font file is loaded from assets again on every
        // call.
        switch (AppUtils.getPrefInt("pref_arabic_font", 1)) {
            case 0:
                return Typeface.createFromAsset(appContext.getAssets(), "fonts/_PDMS_Saleem_QuranFont.ttf");
            case 1:
                return Typeface.createFromAsset(appContext.getAssets(), "fonts/Muhammadi.ttf");
            case 2:
                return Typeface.createFromAsset(appContext.getAssets(), "fonts/Al_Qalam.ttf");
            case 3:
                return Typeface.createFromAsset(appContext.getAssets(), "fonts/noore-huda.ttf");
            case 4:
                return Typeface.createFromAsset(appContext.getAssets(), "fonts/noorehira.ttf");
        }
        return null;
    }


    public static int getArabicSize() {

        Resources res = AppController.getInstance().appContext.getResources();
        String array[] = res.getStringArray(R.array.sizeArray);
        // The preference holds an index into the sizeArray resource, not a size: index 2 parses
        // the third entry as an integer. An index past the end throws
        // ArrayIndexOutOfBoundsException, and a non-numeric entry throws NumberFormatException.
        int size = Integer.parseInt(array[getPrefInt("pref_arabic_size", AppDefaults.defaultArabicSizeIndex())]);
        return size;
    }

    public static Typeface getEnglishTypeface() {
        Context appContext = AppController.getInstance().appContext;

        // Same 0 to 4 mapping as the Arabic font, but to different files, with null for any other
        // stored value.
        switch (getPrefInt("pref_english_font", 1)) {
            case 0:
                return Typeface.createFromAsset(appContext.getAssets(), "fonts/arial.ttf");
            case 1:
                return Typeface.createFromAsset(appContext.getAssets(), "fonts/times.ttf");
            case 2:
                return Typeface.createFromAsset(appContext.getAssets(), "fonts/halvetica.ttf");
            case 3:
                return Typeface.createFromAsset(appContext.getAssets(), "fonts/verdana.ttf");
            case 4:
                return Typeface.createFromAsset(appContext.getAssets(), "fonts/tahoma.ttf");

        }
        return null;
    }

    public static int getEnglishSize() {

        Resources res = AppController.getInstance().appContext.getResources();
        String array[] = res.getStringArray(R.array.sizeArray);
        // Uses the same sizeArray as the Arabic size but its own key and default index, so both
        // scripts choose from one list of sizes.
        int size = Integer.parseInt(array[getPrefInt("pref_english_size", AppDefaults.defaultEnglishSizeIndex())]);
        return size;
    }



    public static Typeface getMuhammadiTypeface() {
        Context appContext = AppController.getInstance().appContext;

        return Typeface.createFromAsset(appContext.getAssets(), "fonts/Muhammadi.ttf");

    }

    /**
     * Reads a string from APP_PREFS; "pref_base_url" points the server calls at another host.
     */
    public static String getPrefString(String pref, String def) {
        SharedPreferences preferences = AppController.getInstance().appContext.getSharedPreferences("APP_PREFS", Context.MODE_PRIVATE);
        return preferences.getString(pref, def);
    }

    /**
     * The language code of the context's current locale, for example "en".
     */
    public static String getLanguage(Context context) {
        return context.getResources().getConfiguration().locale.getLanguage();
    }

    public static int getPrefInt(String pref, int def) {
        SharedPreferences preferences = AppController.getInstance().appContext.getSharedPreferences("APP_PREFS", Context.MODE_PRIVATE);
        return preferences.getInt(pref, def);
    }


//Apply styles
public static void applyArabicStyle(AppCompatTextView text) {

    // Typeface, size and color are read fresh on each call, so a changed preference shows the next
    // time a view is styled. setTextSize takes the number in scaled pixels.
    text.setTypeface(getArabicTypeface());
    text.setTextSize(getArabicSize());
    text.setTextColor(getPrefInt("pref_arabic_color", AppDefaults.defaultArabicColor()));
}

public static void applyEnglishStyle(AppCompatTextView text) {
    text.setTypeface(getEnglishTypeface());
    text.setTextSize(getEnglishSize());
    text.setTextColor(getPrefInt("pref_english_color", AppDefaults.defaultEnglishColor()));
}


    public static void putPrefInt(String pref, int value) {
        SharedPreferences prefs = AppController.getInstance().appContext.getSharedPreferences("APP_PREFS", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(pref, value);
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // getPref call right after this already sees the new value.
        editor.apply();
    }


    public static String getAppDirectory() {
        File dir;
        // From API level R the folder sits under the public Documents directory; on older levels
        // it sits directly under the external storage root.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + "/Muwatta_Imam_Malik");
        } else {
            dir = new File(Environment.getExternalStorageDirectory() + "/Muwatta_Imam_Malik");
        }
        boolean mkdir;
        if (!dir.isDirectory()) {
            // mkdir creates only the last folder level, and its result is only logged. The path is
            // returned either way, ending in a separator so callers can append a file name.
            mkdir = dir.mkdir();
            Log.d("TAG", "dir = " + mkdir);
        }
        return dir.getAbsolutePath() + File.separator;
    }

    public static void showToast(String toast) {
        Toast.makeText(AppController.getInstance().appContext, toast, Toast.LENGTH_SHORT).show();
    }

    public static void hideSoftKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        // With nothing focused there is no window token to pass, so the keyboard is left alone.
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public static void shareText(String text) {
        try {
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            // Both intents need FLAG_ACTIVITY_NEW_TASK because they are started from the
            // application context rather than from an activity.
            sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT,
                    text);
            Intent shareIntent = Intent.createChooser(sendIntent, AppController.getInstance().appContext.getResources().getString(R.string.app_name));
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppController.getInstance().appContext.startActivity(shareIntent);
        } catch (Exception ex) {
            // Any exception while building or starting the intents is printed and swallowed, so
            // callers get no signal of failure.
            ex.printStackTrace();
        }
    }

    public static void putPrefString(String pref, String value) {
        SharedPreferences prefs = AppController.getInstance().appContext.getSharedPreferences("APP_PREFS", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(pref, value);
        editor.apply();
    }

    public static void putPrefBoolean(String pref, boolean value) {
        SharedPreferences prefs = AppController.getInstance().appContext.getSharedPreferences("APP_PREFS", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(pref, value);
        editor.apply();
    }




}
