/*
 * Base activity that shows a banner, and optionally an interstitial, in the llAdView container
 * unless ads were removed by purchase or the device is offline. loadAds registers an
 * AdInitListener on mt.a() and starts the setup at most once. The listener then builds and loads
 * the banner and fills the ad fields here. onPause, onResume and onDestroy pass each lifecycle
 * step to the object held by the banner's client before calling the superclass, and do nothing
 * while no banner exists.
 */
package app.ui.base;

import android.os.RemoteException;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;

import c.c.b.a.e.a.c50;
import c.c.b.a.e.a.ht;
import c.c.b.a.e.a.it;
import c.c.b.a.e.a.jt;
import c.c.b.a.e.a.lt;
import c.c.b.a.e.a.mt;
import c.c.b.a.e.a.or;
import c.c.b.a.e.a.uq;
import c.c.b.a.e.a.ve0;
import c.c.b.a.e.a.xu;
import c.c.b.a.e.a.y40;

import app.util.AppUtils;
import app.util.NetworkUtil;
import com.dranonor.asta.muwatta_malik.R;

import java.util.Objects;

public abstract class AdActivity extends BaseActivity {
    /**
     * Set by InterstitialLoadCallback on a successful load and cleared on failure or once the ad
     * is shown, so null means none is ready.
     */
    public c.c.b.a.a.y.a_2 interstitialAd;
    /**
     * Created by AdInitListener; it stays null while ads are hidden, which the lifecycle methods
     * check before using it.
     */
    public c.c.b.a.a.h_2 bannerAd;
    public LinearLayout adContainer;
    /**
     * Read by AdInitListener, so it must be true by the time that listener runs for an
     * interstitial to be requested as well.
     */
    public boolean showInterstitial = false;
    public int state = -1;

    /**
     * Must run before loadAds, which does nothing while adContainer is null; BaseActivity.onCreate
     * keeps that order.
     */
    @Override
    public void bindViews() {
        adContainer = findViewById(R.id.llAdView);
    }

    @CallSuper
    @Override
    public void loadAds() {
        if (adContainer != null) {
            // pref_sku_ads is set by markAdsRemoved after a purchase restore; with it set, or with
            // no network, the container is hidden and no setup is started.
            if (AppUtils.getPrefBoolean("pref_sku_ads", false) || !NetworkUtil.isNetworkAvailable(this)) {
                adContainer.setVisibility(View.GONE);
            } else {
                AdInitListener initLis = new AdInitListener(this);
                mt initH = mt.a();
                // Under this lock there are three exclusive cases. If e is already set, the
                // listener is only queued. If f is set, the listener is called at once with c().
                // Otherwise this call sets e, queues the listener and runs the setup below, so the
                // setup runs at most once.
                synchronized (initH.c_4) {
                    if (initH.e) {
                        mt.a().b.add(initLis);
                    } else {
                        if (initH.f) {
                            initLis.a(initH.c());
                        } else {
                            initH.e = true;
                            mt.a().b.add(initLis);
                            try {
                                if (false) {
                                    throw (RemoteException) null;
                                }
                                if (y40.a == null) {
                                    y40.a = new y40();
                                }
                                y40.a.a(this, null);
                                initH.d(this);
                                initH.d.m2(new lt(initH));
                                initH.d.I3(new c50());
                                initH.d.b();
                                initH.d.Z1(null, new c.c.b.a.c.b_2<>(null));
                                Objects.requireNonNull(initH.g);
                                Objects.requireNonNull(initH.g);
                                xu.a(this);
                                // Only in this branch is initLis handed to a posted task directly;
                                // in every other case it waits in the queue it was added to above.
                                if (!uq.a.d.a(xu.j3) && !initH.b().endsWith("0")) {
                                    c.c.b.a.a.v.a_2.w3("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                                    initH.h = new jt(initH);
                                    ve0.a.post(new it(initH, initLis));
                                }
                            } catch (RemoteException e) {
                                c.c.b.a.a.v.a_2.R3("MobileAdsSettingManager initialization failed", e);
                            }
                        }
                    }
                }
            }
        }
    }

    public void onInterstitialClosed() {
        // do nothing
    }

    @Override
    public void onPause() {
        // Only c() is called here. onResume calls f() and onDestroy calls d() on the same object,
        // each guarded the same way and logging instead of throwing on RemoteException.
        c.c.b.a.a.j adView = bannerAd;
        if (adView != null) {
            ht adClient = adView.c_4;
            Objects.requireNonNull(adClient);
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                or adManager = adClient.i;
                if (adManager != null) {
                    adManager.c();
                }
            } catch (RemoteException e) {
                c.c.b.a.a.v.a_2.Y3("#007 Could not call remote method.", e);
            }
        }
        super.onPause();

    }

    @Override
    public void onResume() {
        c.c.b.a.a.j adView = bannerAd;
        if (adView != null) {
            ht adClient = adView.c_4;
            Objects.requireNonNull(adClient);
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                or adManager = adClient.i;
                if (adManager != null) {
                    adManager.f();
                }
            } catch (RemoteException e) {
                c.c.b.a.a.v.a_2.Y3("#007 Could not call remote method.", e);
            }
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        c.c.b.a.a.j adView = bannerAd;
        if (adView != null) {
            ht adClient = adView.c_4;
            Objects.requireNonNull(adClient);
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                or adManager = adClient.i;
                if (adManager != null) {
                    adManager.d();
                }
            } catch (RemoteException e) {
                c.c.b.a.a.v.a_2.Y3("#007 Could not call remote method.", e);
            }
        }
        super.onDestroy();
    }
}
