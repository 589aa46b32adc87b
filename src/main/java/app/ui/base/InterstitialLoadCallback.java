/*
 * Receives the interstitial load result. On success it stores the ad on the activity and attaches
 * an AdFullScreenCallback; on failure it logs the message and clears the field.
 */
package app.ui.base;

import android.util.Log;

public class InterstitialLoadCallback extends c.c.b.a.a.y.b_2 {
    public final AdActivity activity;

    public InterstitialLoadCallback(AdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(Object ad) {
        activity.interstitialAd = (c.c.b.a.a.y.a_2) ad;
        Log.i("AdsLoadActivity", "onAdLoaded");
        activity.interstitialAd.b(new AdFullScreenCallback(this));
    }

    @Override
    public void a(c.c.b.a.a.l loadAdError) {
        Log.i("AdsLoadActivity", loadAdError.b);
        activity.interstitialAd = null;
    }
}
