/*
 * Holds the state of one landing data request: the callback that receives the result and the
 * landingResponse that DataLoadTask fills on its load run and hands over on its delivery run. It
 * also parses the supported_countries object that appears on both country and popular entries.
 */
package app.esim.purchase;

import android.content.Context;

import java.util.ArrayList;

import app.buydata.BuyDataCallbacks;
import app.model.BaseResponse2;
import numero.api.ApiRequest2;
import numero.bean.data_packages.SupportedCountryItem;

import org.json.JSONException;
import org.json.JSONObject;

public final class DataLoader extends ApiRequest2 {
    /**
     * May stay null; delivery then does nothing.
     */
    public BuyDataCallbacks callback;
    /**
     * Null until a 200 response begins parsing.
     */
    public BaseResponse2 landingResponse;

    public DataLoader(Context context) {
        super(context);
    }

    /**
     * The key holds a single object rather than an array, so the result has at most one item and
     * is never null. For example, {"id":"7","country_name":"X"} gives one item whose image, flag,
     * phone code and country code are all "". A missing key, or an object lacking id or
     * country_name, gives an empty list.
     */
    public static ArrayList parseSupportedCountries(JSONObject object) {
        ArrayList result;
        ArrayList emptyList = new ArrayList();
        if (object.has("supported_countries")) {
            try {
                JSONObject countryJson = object.getJSONObject("supported_countries");
                result = new ArrayList();
                String id = countryJson.getString("id");
                String countryName = countryJson.getString("country_name");
                String countryImage = countryJson.has("country_image") ? countryJson.getString("country_image") : "";
                String flag = countryJson.has("flag") ? countryJson.getString("flag") : "";
                String phoneCode = countryJson.has("phone_code") ? countryJson.getString("phone_code") : "";
                String countryCode = countryJson.has("country_code") ? countryJson.getString("country_code") : "";
                SupportedCountryItem supportedCountryItem = new SupportedCountryItem(0);
                supportedCountryItem.id = id;
                supportedCountryItem.countryName = countryName;
                supportedCountryItem.countryImage = countryImage;
                supportedCountryItem.flag = flag;
                supportedCountryItem.phoneCode = phoneCode;
                supportedCountryItem.countryCode = countryCode;
                result.add(supportedCountryItem);
            } catch (JSONException e) {
                result = emptyList;
                e.printStackTrace();
            }
        } else {
            result = emptyList;
        }
        return result;
    }
}
