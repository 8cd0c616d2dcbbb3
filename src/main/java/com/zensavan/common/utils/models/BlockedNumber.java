/*
 * Wraps one phone number string and converts it to and from a JSON object with a single "number"
 * key.
 */
package com.zensavan.common.utils.models;

import org.json.JSONException;
import org.json.JSONObject;

public class BlockedNumber {
    private String number;

    public BlockedNumber() {
    }

    public String getNumber() {
        return this.number;
    }

    public void setNumber(String number) {
    }

    public BlockedNumber(String number) {
        this.number = number;
    }

    /**
     * On malformed JSON or a missing key, the exception is only printed and the current number is
     * kept.
     */
    public void fromJson(String json) {
        try {
            this.number = new JSONObject(json).getString("number");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * If number is null, JSONObject.put removes the key, so the result is an empty object.
     */
    public String getJson() {
        JSONObject object = new JSONObject();
        try {
            object.put("number", this.number);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }
}
