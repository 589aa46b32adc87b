/*
 * Robolectric checks on the home screen's ad row. With network and no purchase the row holds one
 * "Ad" text child; it is gone when pref_sku_ads is true or no active network exists.
 */
package com.dranonor.asta.muwatta_malik;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private LinearLayout startHome() {
        // setup drives the activity to resumed, and idling the main looper then runs the tasks it
        // posted before the row is read.
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.llAdView);
    }

    @Test
    public void bannerPlaceholderShowsInAdRowWithNetwork() {
        LinearLayout adRow = startHome();
        assertEquals(View.VISIBLE, adRow.getVisibility());
        assertEquals(1, adRow.getChildCount());
        assertEquals("Ad", ((TextView) adRow.getChildAt(0)).getText().toString());
    }

    @Test
    public void noBannerWhenAdsBoughtOrOffline() {
        AppUtils.putPrefBoolean("pref_sku_ads", true);
        assertEquals(View.GONE, startHome().getVisibility());

        AppUtils.putPrefBoolean("pref_sku_ads", false);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network, with the flag reset to false first, leaves connectivity as
        // the only difference from the first test.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals(View.GONE, startHome().getVisibility());
    }
}
