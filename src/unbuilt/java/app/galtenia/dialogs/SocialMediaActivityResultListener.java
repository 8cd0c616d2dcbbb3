/*
 * Handles the result of an activity launched from GalteNiaForSocialMediaActivity, with mode
 * choosing the reaction. Mode 0 starts a purchase request when the launched activity returns OK.
 * Any other mode shows purchase success on OK, or logs a leave-checkout tracking event on cancel.
 * Other result codes are ignored in both modes.
 */
package app.galtenia.dialogs;

import androidx.activity.result.ActivityResult;

import app.core3.ArabicTextUtils;
import app.paymentoptions.PaymentMethod2;

import com.zensavan.common.utils.NumeroPrefsManager;
import com.zensavan.common.utils.tracking.cleverTap.CleverTapEventLogHelper;

import numero.velnovan.numbers.details.GalteNiaForSocialMediaActivity;

import results.ActivityResultCallback;

    public final class SocialMediaActivityResultListener implements ActivityResultCallback {
        public final int mode;
		public final GalteNiaForSocialMediaActivity activity;

        public SocialMediaActivityResultListener(GalteNiaForSocialMediaActivity activity, int mode) {
            this.mode = mode;
			this.activity = activity;
        }

        @Override
		public final void onActivityResult(Object obj) {
            GalteNiaForSocialMediaActivity galteNiaForSocialMediaActivity = activity;
            int mode = this.mode;
            ActivityResult activityResult = (ActivityResult) obj;
            switch (mode) {
                case 0:
                    int i = GalteNiaForSocialMediaActivity.DEFAULT_ZERO;
                    galteNiaForSocialMediaActivity.getClass();
                    // -1 is Activity.RESULT_OK; any other code does nothing in this mode.
                    if (activityResult.resultCode == -1) {
                        galteNiaForSocialMediaActivity.requestPurchase();
                    }
                    return;
                default:
                    int i2 = GalteNiaForSocialMediaActivity.DEFAULT_ZERO;
                    galteNiaForSocialMediaActivity.getClass();
                    int resultCode = activityResult.resultCode;
                    PaymentMethod2 paymentMethod2 = PaymentMethod2.StartButton;
                    if (resultCode == -1) {
                        // Success is reported with the client ID from NumeroPrefsManager and the
                        // StartButton payment method, whatever route started the flow.
                        galteNiaForSocialMediaActivity.showPurchaseSuccess(NumeroPrefsManager.getInstance().getClientID(), paymentMethod2);
                        return;
                    } else if (resultCode == 0) {
                        // 0 is Activity.RESULT_CANCELED. The event reads the category name, the
                        // country name, the selected price's period key, documentRequired and the
                        // payment type's name, so those activity fields must already be set.
                        CleverTapEventLogHelper.getInstance().leavePhoneNumberCheckout(galteNiaForSocialMediaActivity.category.getName(), galteNiaForSocialMediaActivity.country.name, ArabicTextUtils.getPeriodKey(galteNiaForSocialMediaActivity.selectedPrice), galteNiaForSocialMediaActivity.documentRequired, galteNiaForSocialMediaActivity.selectedPaymentType.name());
                        return;
                    } else {
                        return;
                    }
            }
        }
    }
