/*
 * Implements two callback interfaces at once and branches on kind in each method; for a kind a
 * method does not test, that method does nothing.
 */
package app.galtenia.dialogs;

import android.view.View;

import app.cyvaria.ConfirmationListener;
import app.velvovio.MyVelvoVioExpiredFragment;

import billing.CompletionCallback;

import numero.support.OtherSupportActivity;

/**
 * One callback type for several screens; kind picks the role and target is cast to match it.
 * 14 only carries the document screen to the photo source sheet, 18 reloads the expired calling
 * credits once a purchase is consumed, 22 removes the picked support image on confirm.
 */
public final class MultiPurposeCallback implements CompletionCallback, ConfirmationListener {
    /**
     * Its runtime type must match kind: MyVelvoVioExpiredFragment for 18 and OtherSupportActivity
     * for 22, or the cast throws ClassCastException.
     */
    public final Object target;
    public final int kind;

    public MultiPurposeCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onComplete2() {
        if (kind == 18) {
            ((MyVelvoVioExpiredFragment) target).loadBundles();
        }
    }

    @Override
    public void onConfirmClicked() {
        if (kind == 22) {
            OtherSupportActivity activity = (OtherSupportActivity) target;
            // Empty strings rather than null; TicketConfirmListener treats an empty imageData as
            // no image.
            activity.imageData = "";
            activity.imageName = "";
            activity.imageNameView.setVisibility(View.GONE);
            // Swaps the file name row for the pick button so that a new image can be chosen.
            activity.pickImageView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCancelClicked() {
    }
}
