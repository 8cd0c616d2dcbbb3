/*
 * Named string states that act as predicates: each instance holds a value string, and test matches
 * an object equal to it. Six shared constants are built once in the static block, each with a
 * readable message as its value. readJson can replace the value from a JSON object, and buildKey
 * checks a key and appends it to the value.
 */
package app.model;

import org.json.JSONException;
import org.json.JSONObject;

import predicate.ObjectPredicate;

import numero.notify.image.Formatter2;

public final class ServiceState implements ObjectPredicate {
    public static final ServiceState NotInitialized;
    public static final ServiceState NetworkConnection;
    public static final ServiceState Paused;
    public static final ServiceState Disabled;
    public static final ServiceState DisabledBySegment;
    public static final ServiceState ActivityNull;

    static {
        NotInitialized = new ServiceState("isn't initialized", false);
        NetworkConnection = new ServiceState("Network Connection", false);
        Paused = new ServiceState("Pause", false);
        Disabled = new ServiceState("disabled", false);
        DisabledBySegment = new ServiceState("disabled by segment", false);
        ActivityNull = new ServiceState("Activity is null", false);
    }

    /**
     * Public and mutable, so readJson or a direct assignment changes what test and buildKey see,
     * even on the shared constants.
     */
    public String value;

    public ServiceState(String value, boolean sensitiveCase) {
        this.value = value;
    }

    /**
     * Only an esim_id entry changes state: it replaces value, and getString throws JSONException
     * if the entry cannot be read as a string.
     */
    public void readJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject.has("esim_id")) {
            value = jsonObject.getString("esim_id");
        }
        if (jsonObject.has("APN")) {
            jsonObject.getString("APN");
        }
        if (jsonObject.has("sm_db_address")) {
            jsonObject.getString("sm_db_address");
        }
        if (jsonObject.has("activation_code")) {
            jsonObject.getString("activation_code");
        }
        if (jsonObject.has("qrcode_image")) {
            jsonObject.getString("qrcode_image");
        }
    }

    public String buildKey(Object key) {
        String input = key.toString();
        if (input == null || input.length() == 0) {
            throw new IllegalArgumentException(Formatter2.concat("Invalid key: ", input));
        }
        // Steps by code point, so a surrogate pair is checked as one character. Any space, symbol
        // or punctuation mark aborts.
        for (int i = 0, l = input.length(); i < l; i += Character.charCount(Character.codePointAt(input, i))) {
            if (!Character.isLetterOrDigit(input.codePointAt(i))) {
                throw new IllegalArgumentException(Formatter2.concat("Invalid key: ", input));
            }
        }
        // Example: value "Pause" with key "abc1" gives "Pauseabc1", while the key "a-b" throws
        // before this line.
        return value + key;
    }

    @Override
    public boolean test(Object other) {
        String value = this.value;
        // The identity check covers a null value with a null argument; otherwise the argument's
        // equals decides.
        return other == value || other != null && other.equals(value);
    }

    public ServiceState() {}
}
