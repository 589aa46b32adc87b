/*
 * Lists favourite hadiths in a vertical, divider-separated RecyclerView. loadAds binds the adapter
 * to the hadiths list, which starts empty, shows the progress bar and starts FavouriteLoader on a
 * new thread with this activity. bindViews must run first so the view fields exist.
 */
package com.dranonor.asta.muwatta_malik.activities;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.hadith.adapter.FavouriteAdapter;
import app.hadith.task.FavouriteLoader;
import app.ui.base.ToolbarActivity;

import com.dranonor.asta.muwatta_malik.R;
import com.dranonor.asta.muwatta_malik.entity.HadithObject;
import com.dranonor.asta.muwatta_malik.entity.HomeObject;

import java.util.ArrayList;
import java.util.List;

public class HadithFavouriteActivity extends ToolbarActivity implements FavouriteAdapter.FavouriteAdapterCallback {
    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    public LinearLayoutCompat noItemLayout;
    public FavouriteAdapter adapter;
    public List<HadithObject> favouriteHadiths;
    /**
     * Created up front because the adapter is built over this exact list instance in loadAds.
     */
    public List<HadithObject> hadiths = new ArrayList<>();
    public HomeObject chapter = null;
    /**
     * -1 stands for no selected item yet.
     */
    public int selectedPosition = -1;

    /**
     * {@inheritDoc}
     */
    @Override
    public void loadAds() {
        super.loadAds();
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        adapter = new FavouriteAdapter(hadiths, this);
        recyclerView.setAdapter(adapter);
        progressBar.setVisibility(View.VISIBLE);

        // Runs off the main thread, so any view changes the loader makes must be posted back to
        // the main thread.
        new Thread(new FavouriteLoader(this)).start();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setupListeners() {
        // Adds no listeners of its own beyond the base class.
        super.setupListeners();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void bindViews() {
        super.bindViews();
        progressBar = findViewById(R.id.progressBar);
        recyclerView = findViewById(R.id.recyclerView);
        noItemLayout = findViewById(R.id.llNoItemFound);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_hadith_favourite;
    }

    @Override
    public int getTitleResId() {
        return R.string.title_favourite;
    }
}
