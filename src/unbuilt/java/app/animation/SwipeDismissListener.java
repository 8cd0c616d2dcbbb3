/*
 * Reacts only to the end of an animation, passing it to host in one of two ways chosen by mode;
 * start and repeat do nothing in every mode. Mode 0 builds a CLOSE in-app action and hands it to
 * the host as an InAppActionHandler, with swipe-dismiss as the source text. Every other mode calls
 * close(null) on the host as an InAppCloseHandler.
 */
package app.animation;

import android.view.animation.Animation;

import com.clevertap.android.sdk.inapp.CTInAppAction;

import inapp.ActionType;

public final class SwipeDismissListener implements Animation.AnimationListener {
    public final int mode;
    /**
     * host must implement the interface its mode casts to, or onAnimationEnd throws
     * ClassCastException.
     */
    public final PaymentLinkRequest host;

    public SwipeDismissListener(PaymentLinkRequest paymentLinkRequest, int i) {
        this.mode = i;
        this.host = paymentLinkRequest;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        switch (this.mode) {
            case 0:
                CTInAppAction cTInAppAction = new CTInAppAction(null);
                cTInAppAction.b = ActionType.CLOSE;
                ((InAppActionHandler) this.host).triggerAction(cTInAppAction, "swipe-dismiss", null);
                return;
            default:
                ((InAppCloseHandler) this.host).close(null);
                return;
        }
    }

    private final void animationEnded(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        switch (this.mode) {
            case 0:
                return;
            default:
                return;
        }
    }

    private final void animationRepeated(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        switch (this.mode) {
            case 0:
                return;
            default:
                return;
        }
    }

    private final void animationStarted(Animation animation) {
    }

    private final void animationReset(Animation animation) {
    }
}
