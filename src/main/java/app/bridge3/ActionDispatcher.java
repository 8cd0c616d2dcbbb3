/*
 * Maps a confirmation sheet's two buttons onto an activity by kind. Only kind 29 has a confirm
 * action, which starts SupportActivity2 from the given activity; every other kind leaves both
 * buttons without effect.
 */
package app.bridge3;

import android.app.Activity;
import android.content.Intent;

import app.cyvaria.ConfirmationListener;
import numero.support.SupportActivity2;

/**
 * The buttons of a screen's confirmation sheet; kind picks the screen's action. 29: the number
 * screens' "contact support to buy this number" sheet, whose confirm opens support.
 */
public final class ActionDispatcher implements ConfirmationListener {
    public final Activity activity;
    public final int kind;

    public ActionDispatcher(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onConfirmClicked() {
        // Any other kind makes confirm do nothing, so a new sheet kind needs its own branch here.
        if (kind == 29) {
            activity.startActivity(new Intent(activity, SupportActivity2.class));
        }
    }

    @Override
    public void onCancelClicked() {
        // Cancel only closes the sheet.
    }
}
