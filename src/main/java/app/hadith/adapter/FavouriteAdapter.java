/*
 * Shows the favourite hadiths in a RecyclerView, one row per entry of the hadiths list, with its
 * id as a heading and its English text below. Each bind attaches new click listeners to the row
 * and to its delete icon. Those listeners cast callback to the favourites activity and index that
 * activity's own list. The activity's list and this adapter's list must therefore hold the same
 * items in the same order.
 */
package app.hadith.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.dranonor.asta.muwatta_malik.R;
import com.dranonor.asta.muwatta_malik.entity.HadithObject;

import java.util.List;

public class FavouriteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final FavouriteAdapterCallback callback;
    /**
     * Not final, and the constructor stores the reference it is given. The count and the binding
     * read whatever list this field refers to at that moment, so a removal from it has to be
     * followed by a notify call on the adapter.
     */
    public List<HadithObject> hadiths;

    public FavouriteAdapter(List<HadithObject> hadiths, FavouriteAdapterCallback callback) {
        this.hadiths = hadiths;
        this.callback = callback;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_favourite_hadith, parent, false);
        return new FavouriteViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FavouriteViewHolder viewHolder = (FavouriteViewHolder) holder;
        HadithObject hadith = hadiths.get(position);
        viewHolder.bind(hadith);
        // The listeners are created on every bind. They read the holder's adapter position when
        // clicked, not the position passed here.
        viewHolder.itemView.setOnClickListener(new FavouriteLoadListener(this, viewHolder));
        viewHolder.deleteView.setOnClickListener(new FavouriteDeleteListener(this, viewHolder));
    }

    @Override
    public int getItemCount() {
        return hadiths.size();
    }

    public interface FavouriteAdapterCallback {
    }

    public static class FavouriteViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatTextView titleView;
        public final AppCompatTextView englishView;
        public final AppCompatImageView deleteView;

        public FavouriteViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.tvHadithTitle);
            englishView = view.findViewById(R.id.tvHadithEng);
            deleteView = view.findViewById(R.id.ivDelete);
        }

        public void bind(final HadithObject hadith) {
            // For id 42 the heading reads "Hadith # 42".
            String heading = "Hadith # " + hadith.getId();
            titleView.setText(heading);
            englishView.setText(hadith.getHadithEn());

        }
    }
}
