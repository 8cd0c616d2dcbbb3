package listeners;

import app.cyvaria.AdditionalCallback;
import numero.velnovan.numbers.details.GalteNia;

/**
 * The number details screen's purchase-success message closed without its button (kind 11): the
 * number is bought, so the screen goes on to My numbers as the button would.
 */
public final class DialogDismissListener implements AdditionalCallback {
    public final GalteNia activity;
    public final int kind;

    public DialogDismissListener(GalteNia activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onAdditionalAction() {
        if (kind == 11) {
            activity.openMyNumbers();
        }
    }
}
