/*
 * Wraps one MaterialSearchView in a CloseAnimationOwner, so code that takes an owner can reach the
 * view through the final searchView field.
 */
package app.widget.search;

import com.miguelcatalan.materialsearchview.MaterialSearchView;

import widget.search.animation.CloseAnimationOwner;

/**
 * Holds the search view whose close animation CloseAnimationListener follows.
 */
public class SearchViewContainer implements CloseAnimationOwner {
    public final MaterialSearchView searchView;

    public SearchViewContainer(MaterialSearchView searchView) {
        this.searchView = searchView;
    }
}
