/*
 * Forwards each frame of a ValueAnimator to one of two static F0 methods, passing the stored c7_2
 * source and view along with the animator; the type code fixed at construction picks the method.
 */
package app.tasks;

import android.animation.ValueAnimator;
import android.view.View;

import com.inmobi.media.F0;
import com.inmobi.media.c7_2;

public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
    public final int type;

    public final c7_2 source;
    public final View v;

    public AnimationUpdateListener(c7_2 source, View v, int type)
    {
        this.type = type;

        this.source = source;
        this.v = v;
    }

    public final void onAnimationUpdate(ValueAnimator animator)
    {
        // Runs on every update callback, so the chosen F0 method sees the animator's current state
        // each frame; type 0 goes to F0.a, any other value to F0.b.
        switch(this.type)
        {
            default:
                F0.b(this.source, this.v, animator);
                return;
            case 0:
                F0.a(this.source, this.v, animator);
                return;
        }
    }
}
