/*
 * Sends the user to My numbers after a purchase message is dismissed, by casting the held activity
 * to the screen type that its kind names and calling its openMyNumbers.
 */
package listeners;

import android.app.Activity;

import app.cyvaria.AdditionalCallback;
import numero.velnovan.numbers.details.GalteNia;
import numero.velnovan.numbers.details.GalteNiaForMobileAndTollFreeNumbersActivity;
import numero.velnovan.numbers.details.GalteNiaForSocialMediaActivity;

/**
 * A number screen's purchase-success message closed without its button: the number is bought, so
 * the screen goes on to My numbers as the button would. Kind names the screen: 11 GalteNia, 12 the
 * mobile/toll-free screen, 13 the social numbers screen.
 */
public final class DialogDismissListener implements AdditionalCallback {
    public final Activity activity;
    public final int kind;

    public DialogDismissListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onAdditionalAction() {
        // The kind must match the activity's class, because a mismatch throws ClassCastException;
        // any kind other than 11, 12 or 13 does nothing.
        switch (kind) {
            case 11:
                ((GalteNia) activity).openMyNumbers();
                break;
            case 12:
                ((GalteNiaForMobileAndTollFreeNumbersActivity) activity).openMyNumbers();
                break;
            case 13:
                ((GalteNiaForSocialMediaActivity) activity).openMyNumbers();
                break;
        }
    }
}
