/*
 * One class serves two flows, picked by the constructor used. The registration constructor fills
 * activity and phoneNumber for the confirm-dialog methods. The numbers-list constructor fills
 * numbersList and transactionId for onComplete2. Each method uses only its own pair, so calling a
 * method from the other flow meets null fields and throws NullPointerException.
 */
package app.bridge2;

import billing.CompletionCallback;

import com.zensavan.common.utils.VerifyReCaptcha;

import numbers.list.NumberCallback;

import numero.assistant.auth.Registration2Activity;
import numero.assistant.callbacks.ConfirmDialogListener;
import numero.assistant.callbacks.MobileConfirmListener;

/**
 * The answer to the confirmation of the number on Registration2Activity: a confirmed number is
 * checked by reCAPTCHA, then logged in; an edit leaves it in its field. For the numbers list it is
 * the end of a plan upgrade purchase: once the purchase is acknowledged, the upgrade is completed
 * with the purchase's order id (the last value PurchaseCallback hands on).
 */
public final class SessionBinding implements ConfirmDialogListener, CompletionCallback {
    public final Registration2Activity activity;
    public final String phoneNumber;
    public final NumberCallback numbersList;
    public final String transactionId;

    public SessionBinding(Registration2Activity activity, String phoneNumber) {
        this.activity = activity;
        this.phoneNumber = phoneNumber;
        this.numbersList = null;
        this.transactionId = null;
    }

    public SessionBinding(NumberCallback numbersList, String transactionId) {
        this.activity = null;
        this.phoneNumber = null;
        this.numbersList = numbersList;
        this.transactionId = transactionId;
    }

    @Override
    public void onConfirmClicked() {
        // The confirmed number travels inside MobileConfirmListener, which is handed to the
        // verification as its listener.
        VerifyReCaptcha.verifyRecaptcha(activity, new MobileConfirmListener(activity, phoneNumber));
    }

    @Override
    public void onEditClicked() {
        // Focus returns to the number field so the user can change the number before confirming
        // again.
        activity.phoneNumberField.requestFocus();
    }

    @Override
    public void onComplete2() {
        // transactionId was captured when this object was built, so the upgrade completes with
        // that value.
        numbersList.onUpgradeComplete(transactionId);
    }
}
