/*
 * Collects the optional fields of a payment request and turns them into the parameter map sent
 * with it.
 */
package numero.api.offer;

import java.util.HashMap;

public final class PaymentParams {
    public String captchaToken;
    public String offerToken;
    public String receiptEmail;
    public String areaId;
    public String period;
    public String number;
    public String packageId;
    public String velvoVioOfferId;
    public String lormeTroBundleId;

    // Only non-empty values are sent as request parameters.
    public final HashMap toMap() {
        // Keys are fixed request names, so renaming a field changes nothing that is sent;
        // velvoVioOfferId goes out as call_credit_offer_id and lormeTroBundleId as
        // full_esim_bundle_id. For example, areaId "12" with period "" yields only area_id=12.
        // HashMap gives no key order.
        HashMap<String, String> params = new HashMap<>();
        if (captchaToken != null && !captchaToken.isEmpty()) {
            // captchaToken is sent under the key g-recaptcha-response.
            params.put("g-recaptcha-response", this.captchaToken);
        }
        if (offerToken != null && !offerToken.isEmpty()) {
            params.put("offer_token", this.offerToken);
        }
        if (receiptEmail != null && !receiptEmail.isEmpty()) {
            params.put("receipt_email", this.receiptEmail);
        }
        if (areaId != null && !areaId.isEmpty()) {
            params.put("area_id", this.areaId);
        }
        if (period != null && !period.isEmpty()) {
            params.put("period", this.period);
        }
        if (number != null && !number.isEmpty()) {
            params.put("number", this.number);
        }
        if (packageId != null && !packageId.isEmpty()) {
            params.put("package_id", this.packageId);
        }
        if (velvoVioOfferId != null && !velvoVioOfferId.isEmpty()) {
            params.put("call_credit_offer_id", this.velvoVioOfferId);
        }
        if (lormeTroBundleId != null && !lormeTroBundleId.isEmpty()) {
            params.put("full_esim_bundle_id", this.lormeTroBundleId);
        }
        return params;
    }
}
