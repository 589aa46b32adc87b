/*
 * Base for every activity. onCreate applies the saved colour theme, then calls the subclass hooks
 * in a fixed order: layout, bindViews, loadAds, setupListeners. Last, it creates a BillingManager
 * when billingEnabled is true. PurchaseListener uses the static helpers to check restored SKUs,
 * record that ads are removed and restart from the splash screen. onDestroy ends the billing
 * connection before the activity goes away.
 */
package app.ui.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.billing.BillingManager;
import app.util.AppUtils;
import c.a.a.a.o;

import com.android.billingclient.api.SkuDetails;
import com.dranonor.asta.muwatta_malik.R;
import com.dranonor.asta.muwatta_malik.SplashActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Cancelled by PurchaseListener when a purchase query answers; it stays null unless a subclass
     * shows one.
     */
    public ProgressDialog progressDialog;
    public BillingManager billingHelper;
    /**
     * Checked in onCreate only after the subclass hooks have run, so it must be true by then, from
     * a field initialiser or one of the hooks, for billing to start.
     */
    public boolean billingEnabled = false;
    public List<SkuDetails> skuDetails = new ArrayList<>();
    /**
     * Token of the first purchase returned, also saved to pref_purchase_token; it is empty until a
     * purchase is seen.
     */
    public String purchaseToken = "";

    /**
     * Case-insensitive match, so "PREF_SKU_ADS" matches "pref_sku_ads"; an empty list gives false,
     * and every element must be a String.
     */
    public static boolean containsSku(BaseActivity activity, ArrayList skus, String sku) {
        for (String str : (ArrayList<String>) skus) {
            if (str.equalsIgnoreCase(sku)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the flag that AdActivity.loadAds reads, so ads stay hidden on every later launch.
     */
    public static void markAdsRemoved(BaseActivity activity) {
        AppUtils.putPrefBoolean("pref_sku_ads", true);
    }

    /**
     * Hides this activity's ad row at once without touching the stored preference.
     */
    public static void updateAdsVisibility(BaseActivity activity) {
        View adRow = activity.findViewById(R.id.llAdView);
        if (adRow != null) {
            adRow.setVisibility(View.GONE);
        }
    }

    /**
     * The clear-task and new-task flags replace the whole back stack with a fresh splash screen,
     * so every activity is recreated and rereads the ad preference.
     */
    public static void restartApp(BaseActivity activity) {
        Intent intent = new Intent(activity, SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Indexes 0 to 17 each pick a style; any other value keeps AppTheme, because themeId
        // starts with it.
        int theme = AppUtils.getPrefInt("pref_theme", 0);
        int themeId = R.style.AppTheme;
        switch (theme) {
            case 0:
                themeId = R.style.AppTheme;
                break;
            case 1:
                themeId = R.style.Red;
                break;
            case 2:
                themeId = R.style.Pink;
                break;
            case 3:
                themeId = R.style.Purple;
                break;
            case 4:
                themeId = R.style.DeepPurple;
                break;
            case 5:
                themeId = R.style.Indigo;
                break;
            case 6:
                themeId = R.style.Blue;
                break;
            case 7:
                themeId = R.style.LightBlue;
                break;
            case 8:
                themeId = R.style.Cyan;
                break;
            case 9:
                themeId = R.style.Teal;
                break;
            case 10:
                themeId = R.style.Green;
                break;
            case 11:
                themeId = R.style.LightGreen;
                break;
            case 12:
                themeId = R.style.Lime;
                break;
            case 13:
                themeId = R.style.Yellow;
                break;
            case 14:
                themeId = R.style.Amber;
                break;
            case 15:
                themeId = R.style.Orange;
                break;
            case 16:
                themeId = R.style.Brown;
                break;
            case 17:
                themeId = R.style.Grey;
                break;
        }
        // setTheme must come before setContentView so the inflated views use the chosen theme.
        setTheme(themeId);

        setContentView(getLayoutId());
        // bindViews fills fields that loadAds and setupListeners read, such as adContainer and the
        // toolbar icons, so it must come first.
        bindViews();
        loadAds();
        setupListeners();

        if (billingEnabled) {
            // first_time_installed counts as true when it was never stored; the value is handed to
            // PurchaseListener.
            boolean firstTimeInstalled = AppUtils.getPrefBoolean("first_time_installed", true);
            billingHelper = new BillingManager(this, "YOUR_BASE64_LICENSE_KEY", new PurchaseListener(this, firstTimeInstalled));
        }
    }

    /**
     * Return an int-value
     */
    public abstract int getLayoutId();

    /**
     * Bind all views here
     */
    public abstract void bindViews();

    /**
     * Load any of app's ads here
     */
    public abstract void loadAds();

    /**
     * Setup all listeners of every views here
     */
    public abstract void setupListeners();

    @Override
    public void onDestroy() {
        // The connection is ended only when a client exists and a() reports true. The steps run
        // inside a try, so any failure is logged, and the finally block sets field a to 3 either
        // way.
        BillingManager billingHelper = this.billingHelper;
        if (billingHelper != null) {
            c.a.a.a.c_2 billingClient = billingHelper.billingClient;
            if (billingClient != null && billingClient.a()) {
                c.a.a.a.d_2 clientImpl = (c.a.a.a.d_2) billingHelper.billingClient;
                Objects.requireNonNull(clientImpl);
                try {
                    clientImpl.d.a();
                    if (clientImpl.g != null) {
                        o connection = clientImpl.g;
                        synchronized (connection.a) {
                            connection.c_4 = null;
                            connection.b = true;
                        }
                    }
                    // Unbinding needs both g and f; f is cleared in every case, then the executor
                    // t, if any, is stopped and released.
                    if (clientImpl.g != null && clientImpl.f != null) {
                        c.c.b.a.e.e.a_2.e("BillingClient", "Unbinding from service.");
                        clientImpl.e.unbindService(clientImpl.g);
                        clientImpl.g = null;
                    }
                    clientImpl.f = null;
                    ExecutorService executor = clientImpl.t;
                    if (executor != null) {
                        executor.shutdownNow();
                        clientImpl.t = null;
                    }
                } catch (Exception e) {
                    String message = String.valueOf(e);
                    // The extra 48 is the length of the fixed message prefix, so the builder never
                    // has to grow.
                    int capacity = message.length() + 48;
                    c.c.b.a.e.e.a_2.f("BillingClient",
                            new StringBuilder(capacity).append("There was an exception while ending connection: ").append(message)
                            .toString());
                } finally {
                    clientImpl.a = 3;
                }
                // Dropping the reference makes a repeated onDestroy skip this whole block.
                billingHelper.billingClient = null;
            }
        }

        super.onDestroy();
    }

    /**
     * Starts the given activity on top of this one; the setting and favourite toolbar listeners
     * use it.
     */
    public void openActivity(Class<?> clazz) {
        startActivity(new Intent(this, clazz));
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        System.gc();
    }
}
