package com.dranonor.asta.muwatta_malik;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import app.database.HadithRepository;
import app.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeShotTmpTest {
    static void shot(View v, String name) throws Exception {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        try (FileOutputStream out = new FileOutputStream("/tmp/home-shot/" + name + ".png")) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void shots() throws Exception {
        HadithRepository.instance = new HadithRepository(RuntimeEnvironment.getApplication());
        AppController.getInstance().repository = HadithRepository.instance;
        AppUtils.putPrefBoolean("remove_ads_first_time", false);
        RuntimeEnvironment.getApplication().getSharedPreferences("RateThisApp", 0).edit().putLong("rta_install_date", System.currentTimeMillis()).putInt("rta_launch_times", 8).commit();
        DashboardActivity a = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        for (int i = 0; i < 200 && a.adapter == null; i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10); }
        shadowOf(Looper.getMainLooper()).idle();
        shot(a.getWindow().getDecorView(), "home");
        a.optionsButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog d = ShadowDialog.getLatestDialog();
        shot(d.getWindow().getDecorView(), "popup");
        d.dismiss();
        DashboardActivity b = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog r = ShadowDialog.getLatestDialog();
        shot(r.getWindow().getDecorView(), "rate");
    }
}
