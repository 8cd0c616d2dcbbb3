/*
 * Holds the inputs for a payment intent for an EU calling bundle and, when constructed, queues
 * StripePaymentIntentTask with action 0. That task posts buildParams to the server and delivers
 * response to listener. response stays null until a 200 reply is parsed, so listener can receive
 * null.
 */
package numero.api;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;

import app.bundles2.PurchaseFlowListener;
import app.model.BaseResponse2;
import numero.velnovan.pakcages.details.options.PaymentUserData;

public final class EuBundlePaymentApi extends ApiRequest2 {


    public final String eubundleId;
    @Nullable
    public PurchaseFlowListener listener;
    public final PaymentUserData userData;
    @Nullable
    public final String promoCode;
    public final String recaptchaToken;
    @Nullable
    public BaseResponse2 response = null;


    public EuBundlePaymentApi(FragmentActivity activity, String euBundlePlan, String recaptchaToken, @Nullable String promoCode, PaymentUserData userData) {
        super(activity);
        this.eubundleId = euBundlePlan;
        this.userData = userData;
        this.promoCode = promoCode;
        this.recaptchaToken = recaptchaToken;
        executor.execute(new StripePaymentIntentTask(this, 0));
    }


    /**
     * Builds the form fields, adding promo_code only when non-empty. Any exception while filling
     * the map is rethrown unchecked; for example, a null userData gives a NullPointerException
     * wrapped in RuntimeException.
     */
    public final HashMap buildParams() {

        HashMap params = new HashMap();
        try {
            params.put("receipt_email", userData.email);
            params.put("eu_bundl_id", eubundleId);
            params.put("g-recaptcha-response", recaptchaToken);
            if (promoCode != null && !promoCode.isEmpty()) {
                params.put("promo_code", promoCode);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }


        return params;
    }
}
