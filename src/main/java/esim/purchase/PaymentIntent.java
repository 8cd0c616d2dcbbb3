/*
 * parse copies one field from the server's JSON; a missing client_secret throws JSONException and
 * leaves clientSecret as it was.
 */
package esim.purchase;

import org.json.JSONException;
import org.json.JSONObject;

/** A card payment the server opened with the payment provider; the app confirms it with the client secret. */
public class PaymentIntent {
    public String clientSecret;

    /** client_secret is required. */
    public final void parse(JSONObject data) throws JSONException {
        clientSecret = data.getString("client_secret");
    }
}
