/*
 * Adds a custom toolbar to AdActivity. bindViews finds the ad container and, when the layout has a
 * toolbar, its title and icon views. loadAds makes the toolbar the action bar, hides the built-in
 * title and shows getTitleResId in the custom title view. setupListeners gives each icon that
 * exists its click listener. BaseActivity.onCreate calls these in that order, so the views are
 * bound before the later steps read them.
 */
package app.ui.base;

import androidx.annotation.CallSuper;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.dranonor.asta.muwatta_malik.R;

public abstract class ToolbarActivity extends AdActivity {
    public Toolbar toolbar;
    public AppCompatTextView titleView;
    public AppCompatImageView backButton;
    public AppCompatImageView searchButton;
    public AppCompatImageView optionsButton;
    public AppCompatImageView settingButton;
    public AppCompatImageView favouriteButton;

    @Override
    public void bindViews() {
        // This repeats AdActivity.bindViews instead of calling super, so the container must still
        // be found here or no ads load.
        adContainer = findViewById(R.id.llAdView);
        toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            titleView = toolbar.findViewById(R.id.tvToolbarTitle);
            backButton = toolbar.findViewById(R.id.ivBack);
            searchButton = toolbar.findViewById(R.id.ivSearch);
            optionsButton = toolbar.findViewById(R.id.ivOptions);
            settingButton = toolbar.findViewById(R.id.ivSetting);
            favouriteButton = toolbar.findViewById(R.id.ivFavourite);
        }
    }

    @CallSuper
    @Override
    public void loadAds() {
        // Ad loading runs first; the toolbar setup below does not depend on its outcome.
        super.loadAds();
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayShowTitleEnabled(false);
            }

            // titleView is not null-checked, so every layout with a toolbar must contain
            // tvToolbarTitle.
            titleView.setText(getTitleResId());
        }
    }

    public abstract int getTitleResId();

    /**
     * Each icon is optional; a layout without one simply gets no listener for it.
     */
    @Override
    public void setupListeners() {
        if (backButton != null) {
            backButton.setOnClickListener(new BackClickListener(this));
        }

        if (optionsButton != null) {
            optionsButton.setOnClickListener(new OptionsClickListener(this));
        }

        if (settingButton != null) {
            settingButton.setOnClickListener(new SettingClickListener(this));
        }

        if (searchButton != null) {
            searchButton.setOnClickListener(new SearchClickListener(this));
        }

        if (favouriteButton != null) {
            favouriteButton.setOnClickListener(new FavouriteClickListener(this));
        }
    }

    public void onOptionsClicked() {

    }

    public void onSearchClicked() {

    }
}
