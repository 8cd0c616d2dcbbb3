/*
 * Parses the JSON text of an address into six public string fields, and format turns the fields
 * back into JSON. A round trip keeps every part that was present and drops the absent ones.
 */
package address;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The parts of an address answer, kept as a JSON object in the answer's text: address_1,
 * address_2, city, state, postal and country. Text that is empty or not JSON leaves every part null.
 */
public class AddressFields {
    public String address1;
    public String address2;
    public String city;
    public String state;
    public String postal;
    public String country;

    public AddressFields(String json) {
        try {
            // A null argument throws NullPointerException here, and text that is not a JSON object
            // throws JSONException. Both land in the catch before any part is set.
            JSONObject object = new JSONObject(json);
            // With null as the fallback, a missing key stays null rather than becoming text, so
            // format later leaves it out.
            address1 = object.optString("address_1", null);
            address2 = object.optString("address_2", null);
            city = object.optString("city", null);
            state = object.optString("state", null);
            postal = object.optString("postal", null);
            country = object.optString("country", null);
        } catch (JSONException | NullPointerException e) {
            // No address yet: every part stays null.
        }
    }

    /** The parts as the JSON text an answer keeps; null parts are left out. */
    public String format() {
        JSONObject object = new JSONObject();
        try {
            // A null value is skipped. For example, an object with only city set to "Paris"
            // formats as {"city":"Paris"}.
            object.putOpt("address_1", address1);
            object.putOpt("address_2", address2);
            object.putOpt("city", city);
            object.putOpt("state", state);
            object.putOpt("postal", postal);
            object.putOpt("country", country);
        } catch (JSONException e) {
            // A failure is rethrown unchecked, so format need not declare JSONException.
            throw new IllegalStateException(e);
        }
        return object.toString();
    }

    /**
     * Gives the same text as format.
     */
    public String toAddressString() {
        return format();
    }
}
