/*
 * Form fields of a payment intent request, built by toMap.
 */
package payload;

import java.util.HashMap;
import java.util.Map;

/** What a payment intent for the World Cup plan is asked with. */
public final class PaymentIntentBody {
    public String planId;
    public String recaptchaToken;
    public String email;

    public Map<String, String> toMap() {
        Map<String, String> params = new HashMap<>();
        params.put("plan_id", planId);
        params.put("g-recaptcha-response", recaptchaToken);
        // receipt_email is left out for a null or empty email, while plan_id and
        // g-recaptcha-response are always put, even when null.
        if (email != null && !email.isEmpty()) {
            params.put("receipt_email", email);
        }
        return params;
    }
}
