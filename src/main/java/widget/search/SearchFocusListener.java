/*
 * Focus listener for a MaterialSearchView. When the watched view gains focus, it moves focus to
 * the search view's field j, asks the input method manager to show the keyboard for that field,
 * and then calls the search view's e method. Losing focus does nothing.
 */
package widget.search;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.miguelcatalan.materialsearchview.MaterialSearchView;

public class SearchFocusListener implements View.OnFocusChangeListener {
    public final MaterialSearchView searchView;

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            MaterialSearchView materialSearchView = searchView;
            View searchField = materialSearchView.j;
            searchField.requestFocus();
            ((InputMethodManager) searchField.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(searchField, 0);
            searchView.e();
        }
    }

    public SearchFocusListener(MaterialSearchView materialSearchView) {
        this.searchView = materialSearchView;
    }
}
