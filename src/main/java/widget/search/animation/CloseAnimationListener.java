/*
 * Animator listener for a closing animation; only the end callback does work. On end it reads the
 * field r of the owner's search view and calls its a method when r is set.
 */
package widget.search.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.miguelcatalan.materialsearchview.MaterialSearchView;

import app.widget.search.SearchViewContainer;

public class CloseAnimationListener extends AnimatorListenerAdapter {
    public final CloseAnimationOwner animationOwner;
    public final View view;

    public CloseAnimationListener(CloseAnimationOwner animationOwner, View view) {
        this.animationOwner = animationOwner;
        this.view = view;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The owner is cast to SearchViewContainer, so any other CloseAnimationOwner would throw
        // ClassCastException here when the animation ends.
        MaterialSearchView.f_2 listener = ((SearchViewContainer) animationOwner).searchView.r;
        if (listener != null) {
            listener.a();
        }
    }
}
