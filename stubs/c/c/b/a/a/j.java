// Stand-in for the mobile ads library: BaseAdView. A grey view that shows the word "Ad"
// once an ad request is loaded; it contacts no network.
package c.c.b.a.a;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import c.c.b.a.e.a.ht;
import c.c.b.a.e.a.or;

public class j extends TextView {
    public final ht c_4 = new ht();

    public j(Context context) {
        super(context);
        setBackgroundColor(Color.LTGRAY);
        setTextColor(Color.DKGRAY);
        setGravity(Gravity.CENTER);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(f_2 adSize) {
        setMinimumHeight(Math.round(adSize.height * getResources().getDisplayMetrics().density));
    }

    /**
     * No checks; the library throws unless ad size and unit ID were set.
     */
    public void a(e_2 request) {
        c_4.i = new or();
        setText("Ad");
    }
}
