/*
 * Wraps one phone number string and converts it to and from a JSON object with a single number
 * key; fromJson reads the format that getJson writes.
 */
package numero.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class BlockedNumber {

    private String number;

    public BlockedNumber(String number) {
        this.number = number;
    }

    public BlockedNumber() {

    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
    }

    /**
     * A missing key or invalid JSON is logged, and number keeps its previous value.
     */
    public void fromJson(String json) {

        try {
            JSONObject jsonObject = new JSONObject(json);
            number = jsonObject.getString("number");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("number", number);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }
}
