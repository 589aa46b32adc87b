/*
 * Full-screen callback attached to a loaded interstitial by InterstitialLoadCallback; it reaches
 * the activity through that loader and reports both dismissal and failure to show as
 * onInterstitialClosed.
 */
package app.ui.base;

import android.util.Log;

public class AdFullScreenCallback extends c.c.b.a.a.k {
    public final InterstitialLoadCallback loader;

    public AdFullScreenCallback(InterstitialLoadCallback loader) {
        this.loader = loader;
    }

    @Override
    public void a() {
        // Called when fullscreen content is dismissed.
        Log.d("AdsLoadActivity", "The ad was dismissed.");
        loader.activity.onInterstitialClosed();
    }

    @Override
    public void b(c.c.b.a.a.a_2 adError) {
        // Called when fullscreen content failed to show.
        Log.d("AdsLoadActivity", "The ad failed to show.");
        loader.activity.onInterstitialClosed();
    }

    /**
     * Clearing the field when the ad is shown leaves interstitialAd null, so the same ad is not
     * reused.
     */
    @Override
    public void c() {
        // Called when fullscreen content is shown.
        loader.activity.interstitialAd = null;
        Log.d("AdsLoadActivity", "The ad was shown.");
    }
}
