/*
 * Fetches the packages one category sells in one country by posting both ids, then turns each
 * element of the data array into a BundleCountryPackage. The first lambda parses and fills
 * response.data; the second hands the response to callback when one is set. parse copies fields
 * one to one and keeps every value except has_number as text.
 */
package numero.virtualmobile.bundles.packages;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

import numero.api.ActivityCallback;
import numero.api.ApiRequest2;
import numero.bean.travel.BundleCountryPackage;
import numero.bean.travel.LocalVelvoVio;
import numero.util.UrlConstant;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads the bundle packages of one country and category when it is made, and hands the response
 * (data: a list of {@link BundleCountryPackage}) to {@link #callback} on the main thread. A failed
 * request hands on null.
 */
public final class BundlePackagesRequest extends ApiRequest2 {
    public ActivityCallback callback;

    public BundlePackagesRequest(Context context, String countryId, String categoryId) {
        super(context);
        HashMap<String, String> params = new HashMap<>();
        // The ids go in as given; a null id is stored in the map as null.
        params.put("country_id", countryId);
        params.put("category_id", categoryId);
        post(UrlConstant.GET_TRAVEL_COUNTRY_PACKAGES, params, (json, response) -> {
            JSONArray data = json.optJSONArray("data");
            // When data is missing or is not an array, response.data stays unset; an empty array
            // gives an empty list.
            if (data != null) {
                ArrayList<BundleCountryPackage> packages = new ArrayList<>();
                for (int i = 0; i < data.length(); i++) {
                    // getJSONObject throws on an element that is not an object. Because
                    // response.data is assigned only after the loop, one bad element leaves no
                    // list at all rather than a partial one.
                    packages.add(parse(data.getJSONObject(i)));
                }
                response.data = packages;
            }
        }, response -> {
            if (callback != null) {
                callback.onResponse(response);
            }
        });
    }

    private static BundleCountryPackage parse(JSONObject json) {
        BundleCountryPackage p = new BundleCountryPackage();
        // optString never returns null, so every text field is set even when its key is missing.
        // Numeric values such as final_price and days are kept as text.
        p.packageId = json.optString("id");
        p.name = json.optString("name");
        p.quota = json.optString("quota");
        p.withNumber = json.optString("with_number");
        p.finalPrice = json.optString("final_price");
        p.enabled = json.optString("enabled");
        p.countryId = json.optString("country_id");
        p.identifier = json.optString("identifier");
        p.days = json.optString("days");
        p.dataPackageId = json.optString("data_package_id");
        p.unit = json.optString("unit");
        p.additionalInformation = json.optString("additional_information");
        p.numberPhoneCode = json.optString("number_phone_code");
        p.productType = json.optString("product_type");
        p.countOfNumbers = json.optString("count_of_numbers");
        p.bundleType = json.optString("bundle_type");
        p.bundleValidity = json.optString("bundle_validity");
        p.currency = json.optString("currency");
        p.finalPriceWithAddOn = json.optString("final_price_with_add_on");
        p.identifierWithAddOn = json.optString("identifier_with_add_on");
        p.backHomeMinutes = json.optString("back_home_minutes");
        p.areaId = json.optString("area_id");
        // False when has_number is missing or cannot be read as a boolean.
        p.hasNumber = json.optBoolean("has_number");
        JSONObject localCredit = json.optJSONObject("local_call_credit");
        // localVelvoVio stays null without a local_call_credit object, so code reading it has to
        // check for null.
        if (localCredit != null) {
            p.localVelvoVio = new LocalVelvoVio();
            p.localVelvoVio.parseJson(localCredit);
        }
        return p;
    }
}
