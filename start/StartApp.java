/*
 * Drives a full walk through the app under Robolectric against a local API server and saves each
 * screen as a PNG. The single test writes the server's base URL into the app's preferences. It
 * then follows each screen's start request with next(), waits for list adapters with waitFor(),
 * and renders activities and dialogs with screenshot() and save(). closeDialogs() captures and
 * dismisses whatever dialogs are up before the walk moves on, and the server is stopped in finally
 * even if a step throws.
 */
package com.dranonor.asta.muwatta_malik;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.server.ApiServer;

import com.dranonor.asta.muwatta_malik.activities.HadithListActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start runner: starts the API stand-in server on 127.0.0.1, starts the app under Robolectric
 * from its launcher activity and walks through it as a person would (home, a chapter, a hadith,
 * favourites, settings), saving a PNG of each screen under target/screens/.
 * Run: mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class StartApp {
    /**
     * The output folder is the buildDir system property, or target when it is unset, plus screens.
     */
    private final File screens = new File(System.getProperty("buildDir", "target"), "screens");
    /**
     * Counter for the two-digit file prefix, which keeps the files in the order they were taken.
     */
    private int shot = 0;

    @Test
    public void start() throws Exception {
        // On a device Retrofit answers on the main thread; it checks the VM name to know it is there.
        System.setProperty("java.vm.name", "Dalvik");
        ApiServer server = ApiServer.start(0, new File(ApiServer.DATA_FILE));
        // The app reads its base URL from pref_base_url in APP_PREFS, so its requests go to the
        // local server; commit() stores it before the splash starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("APP_PREFS", 0).edit()
                .putString("pref_base_url", server.baseUrl()).commit();
        System.out.println("API stand-in serving " + server.baseUrl());
        try {
            Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            screenshot(splash, "splash");

            DashboardActivity home = (DashboardActivity) next(splash);
            // The home list fills only after its data arrives, so the shot waits for the adapter.
            waitFor(() -> home.adapter != null);
            screenshot(home, "home");
            closeDialogs("home_dialog");

            // Open the first chapter: the interstitial placeholder shows first, its close opens it.
            home.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
            idle();
            closeDialogs("interstitial");
            HadithListActivity chapter = (HadithListActivity) next(home);
            waitFor(() -> chapter.adapter != null);
            screenshot(chapter, "chapter");

            RecyclerView hadithList = chapter.recyclerView;
            hadithList.findViewHolderForAdapterPosition(0).itemView.performClick();
            idle();
            Activity detail = next(chapter);
            screenshot(detail, "detail");

            // Favourites and settings are opened from the home screen, which is still alive after
            // the chapter and detail screens.
            home.favouriteButton.performClick();
            screenshot(next(home), "favourites");
            home.settingButton.performClick();
            screenshot(next(home), "settings");
        } finally {
            server.stop();
        }
        System.out.println("Screens saved in " + screens.getAbsolutePath());
    }

    /** Starts the activity that the given one asked for, as the system would. */
    private Activity next(Activity from) throws Exception {
        idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The target class is loaded by name from the intent's component and must be an Activity
        // subclass.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Shows each open dialog in a screenshot, then closes it as a person would. */
    private void closeDialogs(String name) throws Exception {
        Dialog dialog;
        // Stops when no dialog exists or the newest one is no longer showing.
        while ((dialog = ShadowDialog.getLatestDialog()) != null && dialog.isShowing()) {
            save(dialog.getWindow().getDecorView(), name);
            dialog.dismiss();
            idle();
        }
    }

    private void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 200 rounds of 50 ms, about 10 s. Unlike the tests' version it does not assert, so
        // a screen that never loads is still captured.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void screenshot(Activity activity, String name) throws Exception {
        save(activity.getWindow().getDecorView(), name);
    }

    private void save(View view, String name) throws Exception {
        screens.mkdirs();
        // A view never laid out, such as a dialog's decor, has width 0, and a bitmap of size 0
        // cannot be made. The view is measured within 1080 x 1900 and laid out at its measured
        // size.
        if (view.getWidth() == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(1900, View.MeasureSpec.AT_MOST));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // For example, the third shot, named chapter, is saved as 03_chapter.png.
        File file = new File(screens, String.format("%02d_%s.png", ++shot, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file.getPath());
    }
}
