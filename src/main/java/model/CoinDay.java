/*
 * Parses one day of the server's check-in week and exposes it through plain getters.
 */
package model;

import org.json.JSONObject;

/** One day of the daily check-in week: its label, whether it was checked in, and whether it is today. */
public class CoinDay {
    public String label;
    public boolean happy;
    public boolean done;

    public String getLabel() {
        return label;
    }

    public boolean isHappy() {
        return happy;
    }

    public boolean isDone() {
        return done;
    }

    /** A day of the server's days list. */
    public static CoinDay fromJson(JSONObject json) {
        CoinDay day = new CoinDay();
        day.label = json.optString("label");
        // happy takes the "check" flag and done takes the "is_today" flag, and each is true only
        // for the string "1", so any other or missing value gives false.
        day.happy = "1".equals(json.optString("check"));
        day.done = "1".equals(json.optString("is_today"));
        return day;
    }
}
