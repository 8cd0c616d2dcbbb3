/*
 * Touch listener that forwards each touch event, with its view, to one of four static handlers on
 * the InMobiAdActivity it was built with, using the int fixed at construction to choose which.
 */
package app.ads2;

import android.view.MotionEvent;
import android.view.View;

import com.inmobi.ads.rendering.InMobiAdActivity;

public final class AdTouchListener implements View.OnTouchListener {
    public AdTouchListener(InMobiAdActivity inmobilactivity, int i) {
        method = i;
        obj = inmobilactivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionevent) {
        // method selects which of the activity's touch handlers gets the event
        switch (method) {
            case 0:
                return InMobiAdActivity.a(obj, view, motionevent);
            case 1:
                return InMobiAdActivity.b(obj, view, motionevent);
            case 2:
                return InMobiAdActivity.c(obj, view, motionevent);
            default:
                // Any value other than 0, 1 or 2, negatives included, ends up here and goes to d.
                return InMobiAdActivity.d(obj, view, motionevent);
        }
    }

    public final int method;
    public final InMobiAdActivity obj;
}
