/*
 * Checks the launch path: SplashActivity starts DashboardActivity and finishes itself, and a home
 * screen built from that intent shows its title. The repository is replaced first, as in the other
 * tests, so the home screen reads an open database.
 */
package com.dranonor.asta.muwatta_malik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.database.HadithRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherOpensHomeScreen() {
        // A repository left by an earlier test holds that test's closed database.
        if (HadithRepository.instance.database.isOpen()) {
            HadithRepository.instance.database.close();
        }
        HadithRepository.instance = new HadithRepository(RuntimeEnvironment.getApplication());
        AppController.getInstance().repository = HadithRepository.instance;

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // setup() runs the splash's lifecycle; its start request is read from the shadow without
        // launching anything.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Built from the splash's own intent, as the system would start it.
        DashboardActivity home = Robolectric.buildActivity(DashboardActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(home.getString(R.string.title_home_name), home.titleView.getText().toString());
    }
}
