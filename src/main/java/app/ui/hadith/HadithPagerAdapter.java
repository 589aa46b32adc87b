/*
 * Pager adapter that creates one HadithDetailFragment per hadith, hands each its HadithObject
 * through the fragment's field, and titles pages by hadith id. The list is kept by reference, not
 * copied, so changes to it appear once notifyDataSetChanged is called.
 */
package app.ui.hadith;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.detail.HadithDetailFragment;

import com.dranonor.asta.muwatta_malik.entity.HadithObject;

import java.util.List;

public class HadithPagerAdapter extends FragmentStatePagerAdapter {
    public final List<HadithObject> hadiths;

    public HadithPagerAdapter(FragmentManager fm, List<HadithObject> hadiths) {
        super(fm);
        this.hadiths = hadiths;
    }

    @Override
    public int getCount() {
        return hadiths.size();
    }

    @Override
    public Fragment getItem(int position) {
        HadithDetailFragment fragment = new HadithDetailFragment();
        // position is within 0 to size - 1, because the pager only asks for positions below
        // getCount.
        fragment.hadith = hadiths.get(position);
        return fragment;
    }

    /**
     * Every page counts as changed, so notifyDataSetChanged (HadithDetailActivity.onRestart) makes
     * the pages again with the current settings.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /**
     * The title the page indicator shows, e.g. "Hadith # 12" for id 12.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return "Hadith # " + hadiths.get(position).getId();
    }
}
