/*
 * Handles an activity result for GalteNia, acting only when the launched activity finished with
 * RESULT_OK (-1). The action code fixed at construction picks the reaction: 0 reports a successful
 * purchase using the client ID from the preferences manager and the StartButton payment method,
 * and any other code reloads the offers. Cancelled or failed results do nothing.
 */
package app.galtenia.dialogs;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.zensavan.common.utils.NumeroPrefsManager;

import numero.velnovan.numbers.details.GalteNia;
import app.paymentoptions.PaymentMethod2;

public final class ActivityResultHandler implements ActivityResultCallback {
    public final int action;
    public final GalteNia details;
    public ActivityResultHandler(GalteNia galteNia, int i) {
        this.action = i;
        this.details = galteNia;
    }

    @Override
    public final void onActivityResult(Object obj) {
        GalteNia galteNia = this.details;
        int i2 = this.action;
        ActivityResult activityResult = (ActivityResult) obj;
        switch (i2) {
            case 0:
                if (activityResult.getResultCode() == -1) {
                    galteNia.onPurchaseSuccess(NumeroPrefsManager.getInstance().getClientID(), PaymentMethod2.StartButton);
                    return;
                }
                return;
            default:
                if (activityResult.getResultCode() == -1) {
                    galteNia.fetchOffers();
                    return;
                }
                return;
        }
    }
}
