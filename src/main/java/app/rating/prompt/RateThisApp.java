/*
 * Static fields hold the prompt's state for the whole process. The three methods write to the
 * "RateThisApp" preferences with apply, which saves in the background and never changes the static
 * fields.
 */
package app.rating.prompt;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;

import java.lang.ref.WeakReference;
import java.util.Date;

/**
 * State of the rate prompt. DashboardActivity loads the fields from the "RateThisApp" preferences
 * on every start; the dialog's buttons write them back through the methods below.
 */
public class RateThisApp {
    public static Config config = new Config();
    /**
     * Class-load time until the stored values are read in.
     */
    public static Date installDate = new Date();
    public static int launchTimes = 0;
    public static boolean optOut = false;
    public static Date askLaterDate = new Date();
    /**
     * Weak, so this static field does not keep a closed dialog alive; RateDismissListener sets it
     * to null.
     */
    public static WeakReference<AlertDialog> dialogRef;

    /**
     * Records "ask later" when askLater is true: the ask-later date becomes now and the launch
     * count starts again from 0, so the prompt returns after 10 more starts or 7 days.
     */
    public static void persistState(Context context, boolean askLater) {
        SharedPreferences.Editor editor = context.getSharedPreferences("RateThisApp", Context.MODE_PRIVATE).edit();
        if (askLater) {
            editor.putLong("rta_ask_later_date", new Date().getTime());
            editor.putInt("rta_launch_times", 0);
        }
        // With askLater false nothing is put, so this apply writes no change.
        editor.apply();
    }

    public static void setOptOut(Context context) {
        // Only the stored flag changes; the optOut field keeps its value until the next load.
        context.getSharedPreferences("RateThisApp", Context.MODE_PRIVATE).edit().putBoolean("rta_opt_out", true).apply();
    }

    public static void clearAskLater(Context context) {
        context.getSharedPreferences("RateThisApp", Context.MODE_PRIVATE).edit().remove("rta_ask_later_date").apply();
    }

    public static class Config {
        // 0 means the default message.
        public int messageResId = 0;
    }
}
