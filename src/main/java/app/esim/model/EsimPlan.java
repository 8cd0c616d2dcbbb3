/*
 * Builds an EsimPlan from a JSON object. It fills the top-level string fields, an optional
 * additional-info block and a list of countries. Every field gets a default before any key is
 * read, so a missing key or block leaves a usable empty value, never null. Inside additional_info,
 * each of data_esim, phone_number and local_plan is handed to TaggedHolder.fromJson only when
 * present as an object.
 */
package app.esim.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import common.CrashReporter;

import app.holder.TaggedHolder;

public final class EsimPlan {
    public String id;
    public String title;
    public String subTitle;
    public String description;
    public String price;
    public CrashReporter additionalInfo;
    public ArrayList<Country2> countries;

    public static EsimPlan fromJson(JSONObject json) {
        EsimPlan esimPlan = new EsimPlan();
        esimPlan.id = "";
        esimPlan.title = "";
        esimPlan.subTitle = "";
        esimPlan.description = "";
        esimPlan.price = "";
        // This default CrashReporter(5) is kept when additional_info is absent or not an object,
        // so callers can read additionalInfo without a null check.
        esimPlan.additionalInfo = new CrashReporter(5);
        esimPlan.countries = new ArrayList<>();
        // optString returns an empty string for a missing key, so these lines keep the empty
        // defaults set above when a key is absent.
        esimPlan.id = json.optString("id");
        esimPlan.title = json.optString("title");
        esimPlan.subTitle = json.optString("sub_title");
        esimPlan.description = json.optString("description");
        esimPlan.price = json.optString("price");
        json.optString("logo");
        JSONObject additionalInfoJson = json.optJSONObject("additional_info");
        if (additionalInfoJson != null) {
            // A fresh holder is built and assigned only after all three sub-objects are checked. A
            // sub-object that is missing leaves its field as the CrashReporter constructor set it.
            CrashReporter crashReporter = new CrashReporter(5);
            JSONObject dataEsimJson = additionalInfoJson.optJSONObject("data_esim");
            if (dataEsimJson != null) {
                crashReporter.dataEsim = TaggedHolder.fromJson(dataEsimJson);
            }
            JSONObject phoneNumberJson = additionalInfoJson.optJSONObject("phone_number");
            if (phoneNumberJson != null) {
                crashReporter.phoneNumber = TaggedHolder.fromJson(phoneNumberJson);
            }
            JSONObject localPlanJson = additionalInfoJson.optJSONObject("local_plan");
            if (localPlanJson != null) {
                crashReporter.localPlan = TaggedHolder.fromJson(localPlanJson);
            }
            esimPlan.additionalInfo = crashReporter;
        }
        JSONArray countriesJson = json.optJSONArray("countries");
        if (countriesJson != null) {
            // Entries that are not JSON objects are skipped rather than failing. For example,
            // countries [{"flag":"x"}, 3] yields one Country2 whose flag is "x".
            for (int i = 0; i < countriesJson.length(); i++) {
                JSONObject countryJson = countriesJson.optJSONObject(i);
                if (countryJson != null) {
                    Country2 country2 = new Country2();
                    country2.flag = "";
                    countryJson.optString("name");
                    country2.flag = countryJson.optString("flag");
                    esimPlan.countries.add(country2);
                }
            }
        }
        return esimPlan;
    }
}
