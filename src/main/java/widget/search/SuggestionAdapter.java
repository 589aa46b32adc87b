/*
 * List adapter for search suggestions. It keeps the full entry array plus a shown list that starts
 * empty, and its Filter replaces the shown list with the entries whose lowercase form starts with
 * the lowercase query. Rows are inflated from suggest_item and reuse a view holder kept in the
 * view's tag, and the icon, if given, is set once when each holder is created.
 */
package widget.search;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranonor.asta.muwatta_malik.R;

import java.util.ArrayList;

public class SuggestionAdapter extends BaseAdapter implements Filterable {
    public LayoutInflater inflater;
    /**
     * The rows currently shown; it starts empty, so nothing is listed until a non-empty query has
     * been filtered.
     */
    public ArrayList<String> suggestions;
    public String[] allSuggestions;
    public Drawable icon;

    public class SuggestionViewHolder {

        public TextView suggestionText;
        public ImageView suggestionIcon;

        public SuggestionViewHolder(View view) {
            suggestionText = view.findViewById(R.id.suggestion_text);
            // With a null icon the icon view is never looked up, and suggestionIcon stays null.
            if (icon != null) {
                suggestionIcon = view.findViewById(R.id.suggestion_icon);
                suggestionIcon.setImageDrawable(icon);
            }
        }
    }


    public SuggestionAdapter(Context context, String[] entries, Drawable icon) {
        inflater = LayoutInflater.from(context);
        suggestions = new ArrayList<>();
        allSuggestions = entries;
        this.icon = icon;
    }

    @Override
    public int getCount() {
        return suggestions.size();
    }

    @Override
    public Object getItem(int position) {
        return suggestions.get(position);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        SuggestionViewHolder holder;
        // A recycled view already carries its holder in its tag, so only new views are inflated
        // and given a holder.
        if (view == null) {
            view = inflater.inflate(R.layout.suggest_item, parent, false);
            holder = new SuggestionViewHolder(view);
            view.setTag(holder);

        } else {
            holder = (SuggestionViewHolder) view.getTag();
        }

        String suggestion = suggestions.get(position);
        holder.suggestionText.setText(suggestion);
        return view;
    }

    @Override
    public Filter getFilter() {
        // Each call builds a new Filter that reads allSuggestions and swaps this adapter's
        // suggestions list.
        return new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // An empty or null query returns results whose values are null; publishResults
                // ignores them, so the previous suggestions stay on screen.
                if (TextUtils.isEmpty(constraint)) {
                    return results;// NO FILTER
                }
                ArrayList<String> matches = new ArrayList<>();
                for (String item : allSuggestions) {
                    // Example: the query "ab" matches "Abc" and "abd" but not "cab", since the
                    // match is a case-insensitive prefix test.
                    if (item.toLowerCase().startsWith(constraint.toString().toLowerCase())) {
                        matches.add(item);
                    }
                }
                results.values = matches;
                results.count = matches.size();
                return results;
            }

            @Override
            public void publishResults(CharSequence constraint, FilterResults results) {
                if (results.values != null) {
                    // publishResults runs on the UI thread, so the list is swapped there before
                    // notifyDataSetChanged; performFiltering only builds a new list on the
                    // filter's worker thread.
                    suggestions = (ArrayList<String>) results.values;
                    notifyDataSetChanged();
                }
            }
        };
    }
}
