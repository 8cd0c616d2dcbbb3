/*
 * Any result code other than -1, which is Activity.RESULT_OK, is dropped; action 0 then reports a
 * finished purchase with the stored client ID and the StartButton payment method, while every
 * other action calls requestPurchaseFlow.
 */
package galtenia;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.zensavan.common.utils.NumeroPrefsManager;

import app.paymentoptions.PaymentMethod2;
import numero.velnovan.numbers.details.GalteNiaForSocialMediaActivity;

/**
 * Results of the screens the social media number screen starts, on RESULT_OK only: action 0 is a
 * payment page that went through, any other action goes on with the purchase.
 */
public final class ActivityResultHandler implements ActivityResultCallback<ActivityResult> {
    public final GalteNiaForSocialMediaActivity activity;
    public final int action;

    public ActivityResultHandler(GalteNiaForSocialMediaActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // Cancelled results, code 0, return here too, so backing out of a started screen does
        // nothing.
        if (result.getResultCode() != -1) {
            return;
        }
        if (action == 0) {
            activity.showPurchaseSuccess(NumeroPrefsManager.getInstance().getClientID(), PaymentMethod2.StartButton);
        } else {
            activity.requestPurchaseFlow();
        }
    }
}
