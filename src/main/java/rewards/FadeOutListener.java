/*
 * Makes the view invisible when its fade-out animation ends; the start and repeat events need
 * nothing.
 */
package rewards;

import android.view.View;
import android.view.animation.Animation;

/** Hides the view once its fade-out has run. */
public final class FadeOutListener implements Animation.AnimationListener {
    public final View view;

    public FadeOutListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // INVISIBLE keeps the view's space in the layout, so the surrounding views do not shift.
        view.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
