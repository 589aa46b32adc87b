/*
 * Dialog fragment that keeps its host as a FragmentActivity once attached, so subclasses can reach
 * it through the public field.
 */
package app.ui.base;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Fragment that keeps a reference to the activity it is attached to.
 */
public class ActivityAwareFragment extends DialogFragment {
    public FragmentActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only Activity contexts are stored; any such host is cast to FragmentActivity.
        if (context instanceof Activity) {
            activity = (FragmentActivity) context;
        }
    }
}
