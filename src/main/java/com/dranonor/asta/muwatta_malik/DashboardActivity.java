/*
 * Home screen. It lists chapters in a RecyclerView that MainDataLoader fills on a background
 * thread, shows a remove-ads prompt on a run counter, and decides from stored launch counts and
 * dates whether to show the rate-this-app dialog. Its floating button reopens the last-read
 * hadith. loadAds uses the views that bindViews looks up, so it must run after bindViews. Data for
 * the next screen is handed over through static AppState fields.
 */
package com.dranonor.asta.muwatta_malik;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.main.MainDataLoader;
import app.ui.main.ScrollVisibilityListener;
import app.hadith.adapter.HomeAdapter;
import app.ads.RemoveAdsDialog;
import app.ui.base.ToolbarActivity;
import app.state.AppState;
import app.util.AppUtils;
import app.rating.GoToStoreListener;
import app.rating.NeverAskListener;
import app.rating.RateCancelListener;
import app.rating.prompt.RateDismissListener;
import app.rating.prompt.RateThisApp;
import app.rating.RemindLaterListener;
import app.billing.InAppQueryRunnable;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dranonor.asta.muwatta_malik.activities.HadithDetailActivity;
import com.dranonor.asta.muwatta_malik.activities.HadithListActivity;
import com.dranonor.asta.muwatta_malik.entity.HadithObject;
import com.dranonor.asta.muwatta_malik.entity.HomeObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class DashboardActivity extends ToolbarActivity implements RemoveAdsDialog.RemoveAdsListener, HomeAdapter.HomeAdapterCallback {

    public LinearLayoutCompat loadingIndicator;
    public RecyclerView recyclerView;
    public HomeAdapter adapter;
    /**
     * Chapter rows shown in the list; onClick, onRestart and onInterstitialClosed look chapters up
     * here, so it must be filled before they run.
     */
    public List<HomeObject> homeItems = new ArrayList<>();
    public NestedScrollView scrollView;
    public FloatingActionButton lastReadButton;
    /**
     * Index into homeItems that onInterstitialClosed uses to pick the chapter to open; it must be
     * a valid index by the time the interstitial closes.
     */
    public int selectedPosition;

    @Override
    public int getLayoutId() {
        return R.layout.activity_dashboard;
    }

    @Override
    public int getTitleResId() {
        return R.string.title_home_name;
    }

    @Override
    public void loadAds() {
        // Both flags are set before the super.loadAds call so they are already in place during
        // that call.
        billingEnabled = true;
        showInterstitial = true;
        super.loadAds();

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setNestedScrollingEnabled(false);

        loadingIndicator.setVisibility(View.VISIBLE);
        // The indicator is made visible before the loader thread starts; MainDataLoader is given
        // this activity.
        new Thread(new MainDataLoader(this)).start();

        // Owners of the ads SKU never see the prompt. Otherwise it shows on the first run, then
        // reappears on a counter cycle.
        boolean removeAds = AppUtils.getPrefBoolean("pref_sku_ads", false);
        if (!removeAds) {
            boolean firstTime = AppUtils.getPrefBoolean("remove_ads_first_time", true);

            if(firstTime){
                AppUtils.putPrefBoolean("remove_ads_first_time", false);

                DialogFragment dialog = new RemoveAdsDialog(this);
                dialog.show(getSupportFragmentManager(), "REMOVE_ADS_DIALOG");

            } else {

                int removeAdsCount = AppUtils.getPrefInt("pref_remove_ads_count", 0);
                // Example: runs 2 through 11 read 0 through 9 and store 1 through 10; run 12 reads
                // 10, shows the dialog and resets the counter to 0, so the prompt returns every
                // eleventh run.
                if (removeAdsCount == 10) { //remove ads displayed show
                    AppUtils.putPrefInt("pref_remove_ads_count", 0);

                    DialogFragment dialog = new RemoveAdsDialog(this);
                    dialog.show(getSupportFragmentManager(), "REMOVE_ADS_DIALOG");

                } else {

                    AppUtils.putPrefInt("pref_remove_ads_count", removeAdsCount + 1);
                }
            }
        }

        // Monitor launch times and interval from installation
        RateThisApp.Config rateThisAppConfig = new RateThisApp.Config();
        rateThisAppConfig.messageResId = R.string.dialog_message_rate_this_app; //set rate this app message
        // The config is a static field, so this replaces any earlier config for the whole process.
        RateThisApp.config = rateThisAppConfig;

        SharedPreferences preferences = getSharedPreferences("RateThisApp", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // The install date is written only when the key is missing or 0, using the package's
        // firstInstallTime; if the package lookup fails, the current time is stored instead.
        if (preferences.getLong("rta_install_date", 0L) == 0L) {
            Date installDate = new Date();
            PackageManager packageManager = getPackageManager();
            try {
                installDate = new Date(packageManager.getPackageInfo(getPackageName(), 0).firstInstallTime);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            editor.putLong("rta_install_date", installDate.getTime());
        }
        // Each call here counts as one launch.
        editor.putInt("rta_launch_times", preferences.getInt("rta_launch_times", 0) + 1);
        editor.apply();
        // apply updates the in-memory preferences at once, so these reads already see the new
        // install date and launch count even though the disk write is asynchronous.
        RateThisApp.installDate = new Date(preferences.getLong("rta_install_date", 0L));
        RateThisApp.launchTimes = preferences.getInt("rta_launch_times", 0);
        RateThisApp.optOut = preferences.getBoolean("rta_opt_out", false);
        // A missing ask-later date reads as 0, the epoch, so the ask-later check passes whenever
        // no date was stored.
        RateThisApp.askLaterDate = new Date(preferences.getLong("rta_ask_later_date", 0L));

        // Show after 10 launches, or once 7 days passed since install and since the last "ask later"
        boolean shouldShowRateDialog = false;
        if (!RateThisApp.optOut) {
            // Example: on the 4th launch, 8 days after install and with no ask-later date stored,
            // both differences exceed 604,800,000 ms and the dialog shows. From the 10th launch
            // on, only the opt-out flag can stop it.
            if (RateThisApp.launchTimes < 10) {
                long threshold = TimeUnit.DAYS.toMillis(7);
                if (new Date().getTime() - RateThisApp.installDate.getTime() >= threshold
                        && new Date().getTime() - RateThisApp.askLaterDate.getTime() >= threshold) {
                    shouldShowRateDialog = true;
                }
            } else {
                shouldShowRateDialog = true;
            }
        }
        if (shouldShowRateDialog) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            WeakReference<AlertDialog> dialogRef = RateThisApp.dialogRef;
            // Skips building another dialog while one created earlier is still reachable through
            // the weak reference.
            if (dialogRef == null || dialogRef.get() == null) {
                int messageResId = RateThisApp.config.messageResId;
                // A message id of 0 falls back to the default message; since the config was just
                // set above, the configured text is what is used here.
                int message = messageResId == 0 ? R.string.rta_dialog_message : messageResId;
                builder.setTitle(R.string.rta_dialog_title);
                builder.setMessage(message);
                builder.setCancelable(true);
                // Positive runs GoToStoreListener; neutral and cancel both opt out and clear
                // ask-later; negative calls persistState with true.
                builder.setPositiveButton(R.string.rta_dialog_ok,
                        new GoToStoreListener(this));
                builder.setNeutralButton(R.string.rta_dialog_cancel,
                        new NeverAskListener(this));
                builder.setNegativeButton(R.string.rta_dialog_no,
                        new RemindLaterListener(this));
                builder.setOnCancelListener(new RateCancelListener(this));
                builder.setOnDismissListener(new RateDismissListener());
                AlertDialog dialog = builder.create();
                dialog.show();
                // Held only weakly, so once the dialog has been collected, the check above lets a
                // new one be built.
                RateThisApp.dialogRef = new WeakReference<>(dialog);
            }
        }
    }

    @Override
    public void bindViews() {
        super.bindViews();

        loadingIndicator = findViewById(R.id.avLoadingIndicatorView);
        recyclerView = findViewById(R.id.recyclerView);
        scrollView = findViewById(R.id.nestedScrollView);
        lastReadButton = findViewById(R.id.fabLastRead);
    }

    @Override
    public void setupListeners() {
        super.setupListeners();

        lastReadButton.setOnClickListener(this);

        scrollView.setOnScrollChangeListener(new ScrollVisibilityListener(this));
    }

    @Override
    public void onInterstitialClosed() {
        // The chapter chosen through selectedPosition reaches HadithListActivity through
        // AppState.home.
        AppState.home = homeItems.get(selectedPosition);

        openActivity(HadithListActivity.class);
    }

    /**
     * One listener instance is shared by every popup that onOptionsClicked builds; it shows a
     * progress dialog and hands an InAppQueryRunnable to billingHelper.executeWhenReady.
     */
    public final c.f.a.e_2 menuListener = new c.f.a.e_2() {
        @Override
        public void onItemSelected(c.f.a.a_2 sheet, MenuItem item) {
            // The only item restores purchases; PurchaseListener.onPurchasesResult closes the dialog.
            progressDialog = new ProgressDialog(DashboardActivity.this);
            progressDialog.setMessage(getString(R.string.progress_restore_purchases));
            progressDialog.show();
            billingHelper.executeWhenReady(new InAppQueryRunnable(billingHelper));
        }
    };

    @Override
    public void onOptionsClicked() {
        // Inflates menu_main, copies each item into a list sized to the menu, and assigns that
        // list, the app name and menuListener to builder fields before constructing and showing
        // the popup.
        c.f.a.a_2.b_2 builder = new c.f.a.a_2.b_2(DashboardActivity.this);

        c.f.a.g.a_2 popup = new c.f.a.g.a_2(DashboardActivity.this);
        MenuInflater inflater = new MenuInflater(builder.d);
        inflater.inflate(R.menu.menu_main, popup);

        ArrayList<MenuItem> menuList = new ArrayList<>(popup.size());
        for (int i = 0; i < popup.size(); i++){
            menuList.add(popup.getItem(i));
        }

        builder.c = menuList;

        builder.b = builder.e.getString(R.string.app_name);
        builder.f = menuListener;

        c.f.a.a_2 popupMenu = new c.f.a.a_2(builder.d, builder, null);
        popupMenu.show();
    }

    @Override
    public void onClick(View view) {
        if (view == lastReadButton) {
            // Opens the detail screen only when the stored chapter id is non-zero, that chapter
            // has hadiths, the chapter is found in homeItems and the stored hadith id is found in
            // the chapter; any miss falls through to the toast.
            int lastReadChapterId = AppUtils.getPrefInt("pref_last_read_chapter_id", 0);
            if (lastReadChapterId != 0) {
                List<HadithObject> hadiths = AppController.getInstance().repository.getHadithsByCategory(lastReadChapterId);
                if (hadiths.size() > 0) {
                    int lastReadHadithId = AppUtils.getPrefInt("pref_last_read_hadith_no", 0);

                    HomeObject home = null;
                    for (HomeObject obj : homeItems) {
                        if (obj.getId() == lastReadChapterId) {
                            home = obj;
                            break;
                        }
                    }
                    HadithObject lastReadHadith = null;
                    for (HadithObject obj : hadiths) {
                        if (obj.getId() == lastReadHadithId) {
                            lastReadHadith = obj;
                            break;
                        }
                    }

                    if (lastReadHadith != null && home != null) {
                        AppState.home = home;
                        // The hadith's position within the chapter's list becomes the starting
                        // index for the detail screen.
                        AppState.selectedIndex = hadiths.indexOf(lastReadHadith);
                        AppState.hadiths = hadiths;
                        AppState.openedFromFavourites = false;
                        openActivity(HadithDetailActivity.class);
                        return;
                    }
                }
            }
            AppUtils.showToast(getString(R.string.toast_no_last_read_item));
        } else
            super.onClick(view);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Runs when a chapter download has set AppState.chapterDownloaded. The flag is cleared
        // first, then the matching row is marked with "1" and redrawn.
        if (AppState.chapterDownloaded) {
            AppState.chapterDownloaded = false;
            HomeObject home = AppState.home;
            // indexOf compares with HomeObject.equals; AppState.home must be in homeItems, because
            // a result of -1 would make get throw.
            int index = homeItems.indexOf(home);
            homeItems.get(index).setIsDownloaded("1");
            adapter.notifyItemRangeChanged(index, 1);
        }
    }
}
