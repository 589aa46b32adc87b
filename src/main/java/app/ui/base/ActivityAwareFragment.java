package app.ui.base;

import android.app.Activity;
import android.content.Context;

import b.l.b.p;

/**
 * Fragment that keeps a reference to the activity it is attached to.
 */
public class ActivityAwareFragment extends b.l.b.l {
    public p listener;

    @Override
    public void Q(Context context) {
        super.Q(context);
        if (context instanceof Activity) {
            listener = (p) context;
        }
    }
}
