/*
 * Lists the home screen's collections. Each row shows a running number, the English title, a
 * description, the Arabic title in the Muhammadi typeface, and an icon for whether the collection
 * is downloaded. A HomeClickListener is attached on every bind; it casts callback to
 * DashboardActivity and reads that activity's homeItems by adapter position, so that list has to
 * line up with homes.
 */
package app.hadith.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;

import com.dranonor.asta.muwatta_malik.R;
import com.dranonor.asta.muwatta_malik.entity.HomeObject;

import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final HomeAdapterCallback callback;
    /**
     * The field is final, but only the reference is fixed. The adapter keeps no copy, so changes
     * made to this list are what it shows after a notify call.
     */
    public final List<HomeObject> homes;

    public HomeAdapter(List<HomeObject> homes, HomeAdapterCallback callback) {
        this.homes = homes;
        this.callback = callback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_home, parent, false);
        return new HomeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HomeViewHolder viewHolder = (HomeViewHolder) holder;
        HomeObject home = homes.get(position);
        viewHolder.bind(home);
        viewHolder.itemView.setOnClickListener(new HomeClickListener(this, viewHolder));
    }

    @Override
    public int getItemCount() {
        return homes.size();
    }

    public interface HomeAdapterCallback {
    }

    public static class HomeViewHolder extends RecyclerView.ViewHolder {

        public final AppCompatTextView counterView;
        public final AppCompatTextView titleView;
        public final AppCompatTextView descView;
        public final AppCompatTextView arabicView;
        public final AppCompatImageView downloadIconView;

        public HomeViewHolder(View view) {
            super(view);

            counterView = view.findViewById(R.id.tvCounter);
            titleView = view.findViewById(R.id.tvTitle);
            descView = view.findViewById(R.id.tvDesc);
            arabicView = view.findViewById(R.id.tvArabic);
            downloadIconView = view.findViewById(R.id.ivDownloadStatus);
        }

        public void bind(final HomeObject home) {
            final int position = getAdapterPosition();
            // The counter shows getAdapterPosition() plus one, so a result of 0 displays "1".
            counterView.setText(String.valueOf(position + 1));
            titleView.setText(home.getTitleEn());
            descView.setText(home.getDescription());
            arabicView.setText(home.getTitleAr());
            // Only the Arabic title gets the custom typeface; the other text views keep the font
            // set by the layout.
            arabicView.setTypeface(AppUtils.getMuhammadiTypeface());
            // The flag is a string, and only "1", compared without regard to case, counts as
            // downloaded; "0" or any other value shows the not-downloaded icon. getIsDownloaded()
            // must not return null, because equalsIgnoreCase is called on it.
            downloadIconView.setImageResource(home.getIsDownloaded().equalsIgnoreCase("1") ? R.drawable.icon_yes_download : R.drawable.icon_not_download);
        }
    }


}
