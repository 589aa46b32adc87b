/*
 * Binds the rows of the hadith list screen. Each row shows the hadith id twice, once in an
 * Arabic-styled title whose font comes from the app's assets and whose size comes from a dimension
 * resource, plus the English text. A click on a row goes to a HadithClickListener built for that
 * holder.
 */
package app.hadith.adapter;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.dranonor.asta.muwatta_malik.AppController;
import com.dranonor.asta.muwatta_malik.R;
import com.dranonor.asta.muwatta_malik.entity.HadithObject;

import java.util.List;

/**
 * Hadith list adapter. HadithClickListener indexes HadithListActivity.hadiths, so that list
 * must match this adapter's list in content and order.
 */
public class HadithAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final HadithAdapterCallback callback;
    /**
     * A mutable reference read by getItemCount and onBindViewHolder. Pointing it at another list,
     * such as a search result, needs a notify call before the RecyclerView shows the change.
     */
    public List<HadithObject> hadiths;

    public HadithAdapter(List<HadithObject> hadiths, HadithAdapterCallback callback) {
        this.hadiths = hadiths;
        this.callback = callback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_hadith_list, parent, false);
        return new HadithViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HadithViewHolder viewHolder = (HadithViewHolder) holder;
        HadithObject hadith = hadiths.get(position);
        viewHolder.bind(hadith);
        viewHolder.itemView.setOnClickListener(new HadithClickListener(this, viewHolder));
    }

    @Override
    public int getItemCount() {
        return hadiths.size();
    }

    public interface HadithAdapterCallback {
    }

    public static class HadithViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatTextView titleEngView;
        public final AppCompatTextView titleArView;
        public final AppCompatTextView hadithEngView;


        public HadithViewHolder(View view) {
            super(view);

            titleEngView = view.findViewById(R.id.tvTitleEng);
            titleArView = view.findViewById(R.id.tvTitleAr);
            hadithEngView = view.findViewById(R.id.tvHadithEng);
        }

        public void bind(final HadithObject hadith) {

            // Concatenating with an empty string turns the numeric id into text, so id 7 gives "7"
            // for both titles.
            final String position = "" + hadith.getId();
            titleEngView.setText(position);
            titleArView.setText(position);

            // createFromAsset loads the font file again on every bind. It uses the application
            // context held by AppController, not the row's own context.
            titleArView.setTypeface(Typeface.createFromAsset(AppController.getInstance().appContext.getAssets(), "fonts/noore-huda.ttf"));
            // getDimensionPixelSize already returns pixels, so the size is applied with
            // COMPLEX_UNIT_PX to keep it from being scaled a second time.
            titleArView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppController.getInstance().appContext.getResources().getDimensionPixelSize(R.dimen._9sdp));


            hadithEngView.setText(hadith.getHadithEn());

        }

    }
}
