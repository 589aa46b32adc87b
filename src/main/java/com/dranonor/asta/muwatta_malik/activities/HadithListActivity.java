/*
 * Displays the hadiths of one chapter and lets the user search them. loadAds fills the header from
 * AppState.home and sets up the list, then either posts ShowLoadingRunnable after half a second
 * when the chapter is marked downloaded, or fetches the chapter through Retrofit and passes a
 * successful response to HadithSaver on a new thread. Search works on two lists: each submit
 * refills hadiths from allHadiths before narrowing it. bindViews must run before loadAds or
 * setupListeners, because both use the view fields it assigns.
 */
package com.dranonor.asta.muwatta_malik.activities;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.dranonor.asta.muwatta_malik.R;
import app.hadith.adapter.HadithAdapter;
import app.hadith.task.HadithSaver;
import app.hadith.task.ShowLoadingRunnable;
import com.dranonor.asta.muwatta_malik.DashboardActivity;
import app.ui.base.ToolbarActivity;
import app.state.AppState;
import com.dranonor.asta.muwatta_malik.entity.HadithDataResponse;
import com.dranonor.asta.muwatta_malik.entity.HadithObject;
import com.dranonor.asta.muwatta_malik.entity.HomeObject;
import app.network.HadithApi;
import app.network.JsonHeadersInterceptor;
import app.network.RetrofitClient;
import app.util.AlertUtils;
import app.util.AppUtils;
import app.util.NetworkUtil;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Shows the hadiths of the chapter in AppState.home. Search rewrites `hadiths`,
 * while `allHadiths` keeps the full set so a cleared or new query can start again from everything.
 */
public class HadithListActivity extends ToolbarActivity implements HadithAdapter.HadithAdapterCallback {
    public static final int INITIAL_OFFSET = 0;
    /**
     * Changed in place rather than replaced, and each change below is followed by
     * adapter.notifyDataSetChanged.
     */
    public List<HadithObject> hadiths = new ArrayList<>();
    /**
     * Anchor view for every retry snackbar in this class.
     */
    public LinearLayoutCompat coordinatorLayout;
    public LinearLayoutCompat loadingIndicator;
    public HadithAdapter adapter;
    public RecyclerView recyclerView;
    public HomeObject homeObject;
    public final List<HadithObject> allHadiths = new ArrayList<>();
    public AppCompatTextView arabicTitleView, englishTitleView;
    public final HadithListActivity.HadithFilter<HadithObject> filter = DefaultHadithFilter.INSTANCE;

    public MaterialSearchView searchView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_hadith_list;
    }

    @Override
    public int getTitleResId() {
        return R.string.app_name;
    }

    @Override
    public void loadAds() {
        super.loadAds();
        // loadHadiths reads homeObject, so it must be assigned before either branch below.
        // AppState.home must be non-null here or the title lines throw.
        homeObject = AppState.home;
        arabicTitleView.setText(homeObject.getTitleAr());
        arabicTitleView.setTypeface(AppUtils.getArabicTypeface());
        englishTitleView.setText(homeObject.getTitleEn());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,
                RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        RecyclerView.ItemDecoration dividerItemDecoration = new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setNestedScrollingEnabled(false);
        // Matches "1" in any case; an empty value, which is the HomeObject default, or any other
        // value takes the network path.
        if (homeObject.getIsDownloaded().equalsIgnoreCase("1")) {
            new Handler().postDelayed(new ShowLoadingRunnable(this), 500);
        } else {
            loadHadiths();
        }
    }

    /**
     * Shows the loading indicator, builds the shared HTTP stack if it is absent, and requests the
     * chapter by homeObject id. Every failure path ends in a snackbar. Nothing here tracks a
     * pending call, so calling it again starts a second request.
     */
    public final void loadHadiths() {
        if (NetworkUtil.isNetworkAvailable(this)) {
            loadingIndicator.setVisibility(View.VISIBLE);
            // Build the shared HTTP client and Retrofit instance on first use
            if (RetrofitClient.okHttpClient == null) {
                // Call, connect and read limits are all 60 seconds, so a stalled request reaches
                // onFailure within about a minute.
                OkHttpClient.Builder builder = new OkHttpClient().newBuilder()
                        .callTimeout(60, TimeUnit.SECONDS)
                        .connectTimeout(60, TimeUnit.SECONDS)
                        .readTimeout(60, TimeUnit.SECONDS);
                HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
                loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
                builder.addInterceptor(loggingInterceptor);
                // Application interceptors run in the order added, so the logger records the
                // request before JsonHeadersInterceptor changes it.
                builder.addInterceptor(JsonHeadersInterceptor.INSTANCE);
                RetrofitClient.okHttpClient = builder.build();
            }
            if (RetrofitClient.retrofit == null) {
                // The base URL preference is read only when this shared instance is first built,
                // so a later change to pref_base_url has no effect while RetrofitClient.retrofit
                // stays set.
                RetrofitClient.retrofit = new Retrofit.Builder()
                        .baseUrl(AppUtils.getPrefString("pref_base_url", "http://api.example/php_projects/islamic_books_apps/malik/"))
                        .client(RetrofitClient.okHttpClient)
                        .addConverterFactory(GsonConverterFactory.create(new Gson()))
                        .build();
            }
            final HadithApi hadithApi = RetrofitClient.retrofit.
                    create(HadithApi.class);
            Call<HadithDataResponse> call = hadithApi.fetchHadithsByChapter(homeObject.getId());
            // enqueue runs the request off the main thread, and Retrofit on Android delivers
            // onResponse and onFailure on the main thread, which lets them touch views directly.
            call.enqueue(new Callback<HadithDataResponse>() {
                @Override
                public void onResponse(@NotNull Call<HadithDataResponse> call, @NotNull Response<HadithDataResponse> response) {
                    // Hidden first so every outcome below starts from a hidden indicator; only the
                    // success branch shows it again.
                    loadingIndicator.setVisibility(View.GONE);
                    Log.d("TAG", "" + response.headers());
                    // body() is null for a non-2xx response, which falls through to the retry
                    // branch.
                    HadithDataResponse hadithDataResponse = response.body();
                    if (hadithDataResponse != null) {
                        // Only the string "true" (any case) means success. Any other status leads
                        // to the DashboardActivity action below.
                        if (hadithDataResponse.getStatus().equalsIgnoreCase("true")) {
                            // The indicator is shown again while HadithSaver, given the activity
                            // and the full response, runs on a plain background thread.
                            loadingIndicator.setVisibility(View.VISIBLE);
                            final Runnable r = new HadithSaver(HadithListActivity.this, hadithDataResponse);
                            new Thread(r).start();
                        } else {
                            AlertUtils.showRetrySnackbar(coordinatorLayout, getString(R.string.toast_error_in_fetching_data),
                                    view -> startActivity(new Intent(HadithListActivity.this, DashboardActivity.class)));
                        }
                    } else {
                        // A missing body offers a retry of the whole load, not a return to
                        // DashboardActivity.
                        AlertUtils.showRetrySnackbar(coordinatorLayout, getString(R.string.toast_error_in_fetching_data),
                                view -> loadHadiths());
                    }
                }

                @Override
                public void onFailure(@NotNull Call<HadithDataResponse> call, @NotNull Throwable t) {
                    // Covers network errors and timeouts; the action reruns the whole load,
                    // including the connectivity check.
                    loadingIndicator.setVisibility(View.GONE);
                    AlertUtils.showRetrySnackbar(coordinatorLayout, getString(R.string.toast_error_in_fetching_data),
                            view -> loadHadiths());
                }
            });
        } else {
            // With no connection no request is made and the indicator is left as it was.
            AlertUtils.showRetrySnackbar(coordinatorLayout, getString(R.string.toast_no_internet_connection), view -> loadHadiths());
        }
    }

    @Override
    public void onBackPressed() {
        // The first back press closes an open search, and only a later one leaves the activity.
        if (searchView.isSearchOpen()) {
            searchView.closeSearch();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void setupListeners() {
        super.setupListeners();
        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Queries under two characters are ignored and the list is left as it stands;
                // returning true marks the submit as handled.
                if (query == null || query.isEmpty() || query.length() < 2) return true;
                hadiths.clear();
                // With no full set to search, the visible list is emptied rather than left holding
                // an earlier result.
                if (allHadiths.isEmpty()) {
                    adapter.notifyDataSetChanged();
                    return true;
                }
                // Refilling from allHadiths makes each search start from the whole chapter, not
                // from the previous result.
                hadiths.addAll(allHadiths);
                List<HadithObject> mList = new ArrayList<>();
                boolean isEnglish = AppUtils.getLanguage(HadithListActivity.this).
                        equals("en");
                for (HadithObject mObject : hadiths) {
                    String key = isEnglish ? mObject.getNarratedEn() : mObject.getNarratedAr();
                    // Arrays.toString turns the words into text such as "[Malik, ibn, Anas]", and
                    // contains is a case-sensitive substring test on it: "ibn" and "ali" match,
                    // but "ibn Anas" does not, because the words are now joined by ", " instead of
                    // a space.
                    if (Arrays.toString(key.split("\\s+")).
                            contains(query)) {
                        mList.add(mObject);
                    }
                }
                // Hadith text is searched only when no narrator matched, so a query that hits both
                // returns just the narrator matches.
                if (mList.isEmpty()) {
                    for (HadithObject mObject : hadiths) {
                        String key = isEnglish ? mObject.getHadithEn() : mObject.getHadithAr();
                        if (Arrays.toString(key.split("\\s+")).
                                contains(query)) {
                            mList.add(mObject);
                        }
                    }
                }
                // hadiths was the loop source above, so the result is copied into it only after
                // both loops finish, which avoids a ConcurrentModificationException.
                hadiths.clear();
                hadiths.addAll(mList);
                adapter.notifyDataSetChanged();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing never filters; only submit does. Dropping below two characters, for
                // example by clearing the box, restores the full list.
                if (null == newText || newText.isEmpty() || newText.length() < 2) {
                    // Restores the full list, whatever the last result showed.
                    if (!allHadiths.isEmpty()) {
                        hadiths.clear();
                        hadiths.addAll(allHadiths);
                        adapter.notifyDataSetChanged();
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void onSearchClicked() {
        searchView.showSearch(true);
    }

    @Override
    public void bindViews() {
        // Fields used by loadAds, loadHadiths and setupListeners stay null until these lookups
        // run.
        super.bindViews();
        coordinatorLayout = findViewById(R.id.coordinator);
        loadingIndicator = findViewById(R.id.avLoadingIndicatorView);
        recyclerView = findViewById(R.id.recyclerView);
        arabicTitleView = findViewById(R.id.tvArTitle);
        englishTitleView = findViewById(R.id.tvEnTitle);
        searchView = findViewById(R.id.materialSearchView);
    }

    public interface HadithFilter<T> {
    }
}
