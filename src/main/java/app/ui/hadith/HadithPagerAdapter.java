package app.ui.hadith;

import b.l.b.c0;
import b.l.b.j0;

import com.dranonor.asta.muwatta_malik.entity.HadithObject;

import java.util.List;

public class HadithPagerAdapter extends j0 {
    public final List<HadithObject> hadiths;

    public HadithPagerAdapter(c0 fm, List<HadithObject> hadiths) {
        super(fm);
        this.hadiths = hadiths;
    }

    @Override
    public int c() {
        return hadiths.size();
    }
}
