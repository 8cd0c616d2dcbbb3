/*
 * Builds the packages query from the country or region id and any extra parameters, fetches it,
 * and turns each package entry into an item through parseItem. The parsed items become the
 * response's data, while related regions go into a separate list on the request itself. The
 * listener is called after every load, on success and on failure alike, unless the executor has
 * been shut down. A failure leaves in the response only what was set before it.
 */
package requests;

import android.content.Context;
import android.net.Uri;

import app.model.BaseResponse2;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import numero.api.ActivityCallback;
import numero.api.ApiRequest2;
import numero.api.data_packages.DataPackagesResponse;
import numero.bean.data_packages.CalveTroItem;
import numero.bean.data_packages.SupportedCountryItem;
import numero.bean.data_packages.v2.ProductCurrency;
import numero.bean.data_packages.v2.Region;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The data packages of a country or of a region (one of countryId and regionId is set). The caller
 * runs {@link #load} on the executor and sets the listener; the response, whose data is a
 * {@link numero.api.data_packages.DataPackagesResponse}, goes to it on the main thread, and the
 * regions the server relates to the packages stay in relatedRegions.
 */
public final class DataPackagesRequest extends ApiRequest2 {
    /**
     * The same object is handed to the listener: load fills its fields in place rather than
     * building a new one, so the listener sees whatever load managed to set.
     */
    public final BaseResponse2 response = new BaseResponse2();
    /**
     * Load appends to this list and never clears it, so each load adds its regions after those of
     * earlier loads on the same request.
     */
    public final ArrayList<Region> relatedRegions = new ArrayList<>();
    public String countryId;
    public String regionId;
    /** More query parameters, or null. */
    public HashMap<String, String> extraParams;
    public ActivityCallback listener;

    public DataPackagesRequest(Context context) {
        super(context);
    }

    public void load() {
        try {
            // Both id parameters are added on every call, and any extra parameters follow in the
            // map's iteration order.
            Uri.Builder uri = Uri.parse("https://new-api.numeroesim.com/api/v2/data-esim/packages").buildUpon()
                    .appendQueryParameter("country_id", countryId)
                    .appendQueryParameter("region_id", regionId);
            if (extraParams != null) {
                for (Map.Entry<String, String> param : extraParams.entrySet()) {
                    uri.appendQueryParameter(param.getKey(), param.getValue());
                }
            }
            HttpURLConnection conn = getURLConnection(new URL(uri.build().toString()));
            // Any status other than 200 skips parsing, so the listener gets the response with its
            // fields as they were.
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                JSONObject root = new JSONObject(readBody(conn));
                response.responseCode = root.getString("response_code");
                response.message = root.optString("response_message");
                JSONObject data = root.optJSONObject("data");
                if (data != null) {
                    DataPackagesResponse packages = new DataPackagesResponse();
                    packages.calveTro = new ArrayList<>();
                    // Unlike related_regions, packages is required. If it is missing, getJSONArray
                    // throws and the catch below swallows it, so the listener gets the code and
                    // message already set, with data left unset.
                    JSONArray items = data.getJSONArray("packages");
                    for (int i = 0; i < items.length(); i++) {
                        packages.calveTro.add(parseItem(items.getJSONObject(i)));
                    }
                    JSONArray regions = data.optJSONArray("related_regions");
                    if (regions != null) {
                        relatedRegions.addAll(Region.parseList(regions));
                    }
                    // Data is assigned only after every item has parsed, so one bad item leaves
                    // data unset rather than partial.
                    response.data = packages;
                }
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        // This is posted even after an exception, so the listener hears once per load. The
        // shutdown check drops the answer once the request's executor has been stopped.
        handler.post(() -> {
            if (!executor.isShutdown() && listener != null) {
                listener.onResponse(response);
            }
        });
    }

    /** id, price and the data amount are required; the other keys are optional. */
    static CalveTroItem parseItem(JSONObject json) throws JSONException {
        CalveTroItem item = new CalveTroItem();
        item.id = json.getString("id");
        // Fallbacks chain on earlier fields: key falls back to id, and packageName to name, which
        // is itself empty when absent. So an entry holding only id "7", price and data_amount gets
        // key "7" and an empty packageName.
        item.key = json.optString("key", item.id);
        item.name = json.optString("name");
        item.packageName = json.optString("package_name", item.name);
        item.dataAmount = json.getString("data_amount");
        item.dataUnit = json.optString("data_unit", "GB");
        item.price = json.getString("price");
        item.validity = json.optString("validity");
        item.destination = json.optString("destination");
        item.countryIso = json.optString("country_iso");
        item.additionalInfo = json.optString("additional_info");
        // This is always a fresh list, empty when operators is absent, so callers need no null
        // check.
        item.operators = new ArrayList<>();
        JSONArray operators = json.optJSONArray("operators");
        for (int i = 0; operators != null && i < operators.length(); i++) {
            item.operators.add(operators.getString(i));
        }
        // Currency is always set. A missing currency object, or a missing code or symbol, falls
        // back to EUR and € independently of each other.
        JSONObject currency = json.optJSONObject("currency");
        item.currency = new ProductCurrency();
        item.currency.code = currency == null ? "EUR" : currency.optString("code", "EUR");
        item.currency.symbol = currency == null ? "€" : currency.optString("symbol", "€");
        JSONObject country = json.optJSONObject("supported_country");
        // supportedCountry is assigned only when the object is present.
        if (country != null) {
            item.supportedCountry = new SupportedCountryItem(0);
            item.supportedCountry.parseJson(country);
        }
        return item;
    }
}
