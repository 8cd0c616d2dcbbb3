/*
 * Card payment request for a bundle that keeps the buyer data, bundle, captcha token, country and
 * optional promo code. Its constructor queues PaymentIntentTask in mode 0 at once, and that task
 * reads its form from buildFormParams.
 */
package esim.requests;

import android.content.Context;

import java.util.HashMap;

import numero.api.ApiRequest2;
import numero.velnovan.pakcages.details.options.PaymentUserData;

import app.model.BaseResponse2;
import lormetro.checkout.DetailsCallbacks;

public final class StripPaymentTask extends ApiRequest2 {
    public BaseResponse2 response = null;

    public DetailsCallbacks listener;

    public final String bundleId;

    public final String captchaToken;

    public final String countryCode;

    public final String promoCode;

    public final PaymentUserData userData;


    public StripPaymentTask(Context context, String bundleId, PaymentUserData userData, String captchaToken, String countryCode, String promoCode) {
        super(context);
        this.bundleId = bundleId;
        this.userData = userData;
        this.promoCode = promoCode;
        this.captchaToken = captchaToken;
        this.countryCode = countryCode;
        // The fields are assigned first because the task may read them as soon as it is queued.
        executor.execute(new PaymentIntentTask(this, 0));
    }

    /**
     * Null values are stored as they are, except promo_code, which is skipped when null or empty.
     * If userData is null the first put throws, the outer catch swallows the exception and an
     * empty map is returned.
     */
    public final HashMap<String, String> buildFormParams() {
        HashMap<String, String> hashMap = new HashMap<>();
        try {
            hashMap.put("receipt_email", this.userData.email);
            hashMap.put("bundle_id", this.bundleId);
            hashMap.put("g-recaptcha-response", this.captchaToken);
            try {
                String str = this.promoCode;
                if (str != null && !str.isEmpty()) {
                    hashMap.put("promo_code", str);
                }
                hashMap.put("full_esim_country_code", this.countryCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return hashMap;
    }
}
