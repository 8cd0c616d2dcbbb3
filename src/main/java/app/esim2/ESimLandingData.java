/*
 * Parses the landing answer into a list of countries, kept in the order the JSON gives them.
 */
package app.esim2;

import java.util.ArrayList;

import numero.api.lormetro.model.LormeTroCountry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The full-eSIM landing: the countries a full eSIM is sold for. */
public final class ESimLandingData {
    public final ArrayList<LormeTroCountry> countries = new ArrayList<>();

    /**
     * Throws when "countries" is missing or any entry is not an object, so a list is never
     * returned half-filled.
     */
    public static ESimLandingData fromJson(JSONObject jsonObject) throws JSONException {
        ESimLandingData data = new ESimLandingData();
        JSONArray countries = jsonObject.getJSONArray("countries");
        for (int i = 0; i < countries.length(); i++) {
            data.countries.add(LormeTroCountry.fromJson(countries.getJSONObject(i)));
        }
        return data;
    }
}
