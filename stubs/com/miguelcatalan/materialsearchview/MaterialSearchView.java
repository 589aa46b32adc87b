/*
 * Stand-in for com.miguelcatalan.materialsearchview.MaterialSearchView (the MaterialSearchView
 * library, not served here). Only what the app calls, under the field and method names the app's
 * widget.search classes read: j the text field, m the clear button, o the last text the query
 * listener saw, p the user's query, q the query listener, r the view listener, s the suggestions,
 * e() shows the suggestions, f(boolean) the voice button (the stand-in has none).
 */
package com.miguelcatalan.materialsearchview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import app.widget.search.SearchViewContainer;
import widget.search.SearchFocusListener;
import widget.search.SearchTextWatcher;
import widget.search.SuggestionAdapter;
import widget.search.animation.CloseAnimationListener;

public class MaterialSearchView extends FrameLayout implements Filter.FilterListener {
    public EditText j;
    public Button m;
    public CharSequence o;
    public CharSequence p;
    public OnQueryTextListener q;
    public f_2 r;
    public ListAdapter s;
    public ListView suggestionsList;
    public boolean searchOpen = false;

    public MaterialSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        j = new EditText(context);
        j.setHint("Search");
        j.setSingleLine(true);
        j.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        bar.addView(j, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        m = new Button(context);
        m.setText("Clear");
        m.setVisibility(GONE);
        bar.addView(m);
        layout.addView(bar);
        suggestionsList = new ListView(context);
        suggestionsList.setVisibility(GONE);
        layout.addView(suggestionsList);
        addView(layout);

        s = new SuggestionAdapter(context, new String[0], null);
        suggestionsList.setAdapter(s);
        j.addTextChangedListener(new SearchTextWatcher(this));
        j.setOnFocusChangeListener(new SearchFocusListener(this));
        j.setOnEditorActionListener((view, actionId, event) -> {
            submitQuery();
            return true;
        });
        m.setOnClickListener(view -> j.setText(null));
        setVisibility(GONE);
    }

    /** The search action: a listener that does not take the query closes the search. */
    public void submitQuery() {
        CharSequence query = j.getText();
        if (query != null && TextUtils.getTrimmedLength(query) > 0) {
            if (q == null || !q.onQueryTextSubmit(query.toString())) {
                closeSearch();
                j.setText(null);
            }
        }
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        q = listener;
    }

    public boolean isSearchOpen() {
        return searchOpen;
    }

    /**
     * The animate argument is ignored, so the view always appears at once; the library's
     * showSearch reveals the view with an animation when animate is true.
     */
    public void showSearch(boolean animate) {
        if (searchOpen) {
            return;
        }
        j.setText(null);
        setVisibility(VISIBLE);
        j.requestFocus();
        searchOpen = true;
    }

    public void closeSearch() {
        if (!searchOpen) {
            return;
        }
        j.setText(null);
        suggestionsList.setVisibility(GONE);
        clearFocus();
        searchOpen = false;
        // Unlike the library, which hides the search layout at once, this stub fades the view out
        // over 150 ms and hides it only when the fade ends.
        ObjectAnimator fade = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f).setDuration(150);
        fade.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setVisibility(GONE);
                setAlpha(1f);
            }
        });
        fade.addListener(new CloseAnimationListener(new SearchViewContainer(this), this));
        fade.start();
    }

    /** Shows the suggestion list when it has entries. */
    public void e() {
        if (s != null && s.getCount() > 0) {
            suggestionsList.setVisibility(VISIBLE);
        }
    }

    /** The voice button's visibility; the stand-in has no voice search. */
    public void f(boolean show) {
    }

    @Override
    public void onFilterComplete(int count) {
        if (count > 0) {
            e();
        } else {
            suggestionsList.setVisibility(GONE);
        }
    }

    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }

    /** The search view listener; a() runs when the search view has closed. */
    public interface f_2 {
        void a();
    }
}
