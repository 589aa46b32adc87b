/*
 * TextWatcher that keeps a MaterialSearchView in step with its text, and only onTextChanged does
 * work. It stores the text in p, filters the adapter in s when that adapter is Filterable, sets m
 * to VISIBLE or GONE depending on whether the field is empty, and passes the empty flag to f. The
 * listener q is notified only when the text differs from the previous value kept in o.
 */
package widget.search;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Filterable;

import com.miguelcatalan.materialsearchview.MaterialSearchView;

public class SearchTextWatcher implements TextWatcher {
    public final MaterialSearchView searchView;

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
    public SearchTextWatcher(MaterialSearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        searchView.p = s;
        // The search view itself is passed as the FilterListener, so it is called back once
        // filtering completes.
        if (searchView.s != null && (searchView.s instanceof Filterable)) {
            ((Filterable) searchView.s).getFilter().filter(s, searchView);
        }
        MaterialSearchView materialSearchView = searchView;
        CharSequence text = materialSearchView.j.getText();
        // This overwrites p, replacing the callback text stored above with the field's current
        // text.
        materialSearchView.p = text;
        boolean empty = true;
        // Null or empty text sets GONE, any other text sets VISIBLE. f receives whether the field
        // is empty.
        if (!TextUtils.isEmpty(text)) {
            materialSearchView.m.setVisibility(View.VISIBLE);
            empty = false;
        } else {
            materialSearchView.m.setVisibility(View.GONE);
        }
        materialSearchView.f(empty);
        // o still holds the previous text here, so text equal to it does not call
        // onQueryTextChange again; o is updated only after the comparison.
        if (materialSearchView.q != null && !TextUtils.equals(s, materialSearchView.o)) {
            materialSearchView.q.onQueryTextChange(s.toString());
        }
        materialSearchView.o = s.toString();
    }
}
