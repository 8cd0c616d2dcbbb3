/*
 * Handles the result of a launched payment activity and acts only when it returns RESULT_OK. Id 0
 * completes the purchase on the activity, and every other id reloads the subscription details. Any
 * other result code, such as a cancel, is ignored.
 */
package app.galtenia.dialogs;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.zensavan.common.utils.NumeroPrefsManager;

import numero.velnovan.numbers.details.GalteNiaForMobileAndTollFreeNumbersActivity;

import app.paymentoptions.PaymentMethod2;

/**
 * Callback for payment activity results.
 */
public final class PaymentActivityResultHandler implements ActivityResultCallback {

    public final GalteNiaForMobileAndTollFreeNumbersActivity activity;
    public final int actionId;

    public PaymentActivityResultHandler(GalteNiaForMobileAndTollFreeNumbersActivity activity, int actionId) {
        this.activity = activity;
        this.actionId = actionId;
    }

    @Override
    public void onActivityResult(Object data) {
        // The callback is raw-typed, so the result arrives as Object and is cast; a payload that
        // is not an ActivityResult throws ClassCastException.
        ActivityResult result = (ActivityResult) data;
        switch (actionId) {
            case 0:
                if (result.getResultCode() == Activity.RESULT_OK) {
                    // Action 0 completes the purchase with the stored client ID and the
                    // StartButton method; other ids go on with loadSubscriptionDetails.
                    activity.onPurchaseComplete(NumeroPrefsManager.getInstance().getClientID(), PaymentMethod2.StartButton);
                }
                break;
            default:
                if (result.getResultCode() == Activity.RESULT_OK) {
                    activity.loadSubscriptionDetails();
                }
                break;
        }
    }
}
