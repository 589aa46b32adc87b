// Stand-in for com.viewpagerindicator.TitlePageIndicator of the ViewPagerIndicator library (not
// served): plain text that shows the title of the ViewPager's current page, as the adapter gives it.
package com.viewpagerindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class TitlePageIndicator extends TextView {
    private ViewPager viewPager;

    public TitlePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager view) {
        viewPager = view;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTitle(position);
            }
        });
        showTitle(viewPager.getCurrentItem());
    }

    private void showTitle(int position) {
        PagerAdapter adapter = viewPager.getAdapter();
        CharSequence title = null;
        // A pager without an adapter just leaves the text empty here, whereas the library's
        // setViewPager throws IllegalStateException.
        if (adapter != null && position < adapter.getCount()) {
            title = adapter.getPageTitle(position);
        }
        setText(title != null ? title : "");
    }
}
