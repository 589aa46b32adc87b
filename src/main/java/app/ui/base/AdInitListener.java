/*
 * Runs when ad initialisation reports its status. It logs each adapter's state, then creates the
 * banner, makes it the only child of the activity's ad container, sizes it to the screen and loads
 * it. When the activity's showInterstitial flag is set, it also starts an interstitial load whose
 * result goes to InterstitialLoadCallback. It relies on adContainer being non-null, which
 * AdActivity.loadAds checks before registering this listener.
 */
package app.ui.base;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;

import com.dranonor.asta.muwatta_malik.R;

import java.util.Map;

public final class AdInitListener implements c.c.b.a.a.w.c_2 {
    public final AdActivity activity;

    public AdInitListener(AdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(c.c.b.a.a.w.b_2 initializationStatus) {
        Map<String, c.c.b.a.a.w.a_2> statusMap = initializationStatus.a();
        for (String adapterClass : statusMap.keySet()) {
            c.c.b.a.a.w.a_2 status = statusMap.get(adapterClass);
            // Adapters with a null status are skipped instead of logged.
            if (status != null) {
                Log.d("MyApp",
                        String.format("Adapter name: %s, Description: %s, Latency: %d", adapterClass, status.a(),
                        Integer.valueOf(status.b())));
            }
        }
        (activity.bannerAd = new c.c.b.a.a.h_2(activity)).setAdUnitId(activity.getString(R.string.admob_banner_ad_id));
        // Clearing first keeps a single banner in the container even if this listener runs more
        // than once.
        activity.adContainer.removeAllViews();
        activity.adContainer.addView(activity.bannerAd);
        Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        defaultDisplay.getMetrics(metrics);
        // Width in dp, truncated: 1080 px at density 2.625 gives 411.
        int adWidth = (int) (metrics.widthPixels / metrics.density);
        Resources resources = (activity.getApplicationContext() != null ? activity.getApplicationContext() : activity).getResources();
        DisplayMetrics displayMetrics;
        Configuration configuration;
        int screenHeight;
        // Screen height in dp, or -1 when resources, metrics or configuration are missing; -1
        // selects the fixed size i instead of a computed one.
        if (resources != null && (displayMetrics = resources.getDisplayMetrics()) != null
                && (configuration = resources.getConfiguration()) != null) {
            int orientation = configuration.orientation;
            screenHeight = Math.round((orientation == orientation ? displayMetrics.heightPixels : displayMetrics.widthPixels)
                    / displayMetrics.density);
        } else {
            screenHeight = -1;
        }
        c.c.b.a.a.f_2 adSize;
        if (screenHeight == -1) {
            adSize = c.c.b.a.a.f_2.i;
        } else {
            // Banner height scaled to the screen width, capped by the screen height
            int maxHeight = Math.min(90, Math.round(screenHeight * 0.15F));
            float widthRatio;
            float baseHeight;
            int scaledHeight;
            // Worked example: width 411 falls in the last band, and 411 / 320 * 50 = 64.2 rounds
            // to 64. For a screen 731 dp tall the cap is min(90, round(109.65)) = 90, so the
            // height stays 64.
            if (adWidth > 655) {
                widthRatio = adWidth / 728.0F;
                baseHeight = 90.0F;
                scaledHeight = Math.round(widthRatio * baseHeight);
            } else if (adWidth > 632) {
                // Widths 633 to 655 and 433 to 526 get fixed heights instead of scaled ones.
                scaledHeight = 81;
            } else if (adWidth > 526) {
                widthRatio = adWidth / 468.0F;
                baseHeight = 60.0F;
                scaledHeight = Math.round(widthRatio * baseHeight);
            } else if (adWidth > 432) {
                scaledHeight = 68;
            } else {
                widthRatio = adWidth / 320.0F;
                baseHeight = 50.0F;
                scaledHeight = Math.round(widthRatio * baseHeight);
            }
            // The height is clamped to between 50 and maxHeight; when maxHeight is below 50
            // (screens under about 330 dp tall), 50 wins.
            int adHeight = Math.max(Math.min(scaledHeight, maxHeight), 50);
            adSize = new c.c.b.a.a.f_2(adWidth, adHeight);
        }
        adSize.n = true;
        activity.bannerAd.setAdSize(adSize);
        c.c.b.a.a.e_2.a_2 requestBuilder = new c.c.b.a.a.e_2.a_2();
        c.c.b.a.a.e_2 request = new c.c.b.a.a.e_2(requestBuilder);
        activity.bannerAd.a(request);
        // The load result goes to InterstitialLoadCallback, which stores the ad on the activity or
        // clears the field.
        if (activity.showInterstitial) {
            c.c.b.a.a.e_2.a_2 interstitialRequestBuilder = new c.c.b.a.a.e_2.a_2();
            c.c.b.a.a.e_2 interstitialRequest = new c.c.b.a.a.e_2(interstitialRequestBuilder);
            c.c.b.a.a.y.a_2.a(activity, activity.getString(R.string.admob_interstitial_ad_id), interstitialRequest,
                    new InterstitialLoadCallback(activity));
        }
    }
}
