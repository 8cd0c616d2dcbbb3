/*
 * One plan entry read from JSON, holding identifier, amount, currency and price, all kept as
 * strings.
 */
package money.plans;

import org.json.JSONException;
import org.json.JSONObject;

public final class VelvoVio {
    public String amount;
    public String currency;
    public String identifier;
    public String price;

    /**
     * Copies each of the four keys that is present with getString. An absent key leaves its field
     * null, so an empty object gives an instance whose four fields are all null.
     */
    public static VelvoVio parseJson(JSONObject jSONObject) throws JSONException {
        VelvoVio velvoVio = new VelvoVio();
        if (jSONObject.has("identifier")) {
            velvoVio.identifier = jSONObject.getString("identifier");
        }
        if (jSONObject.has("amount")) {
            velvoVio.amount = jSONObject.getString("amount");
        }
        if (jSONObject.has("currency")) {
            velvoVio.currency = jSONObject.getString("currency");
        }
        if (jSONObject.has("price")) {
            velvoVio.price = jSONObject.getString("price");
        }
        return velvoVio;
    }
}
