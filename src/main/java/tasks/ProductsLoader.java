/*
 * load runs on the executor: it builds the URL with an optional country_iso query, calls
 * readProducts and posts response to callback. readProducts does a GET and fills the given
 * response and, when a list is passed, the countries. response and countries are final and filled
 * in place, so a repeated load adds the countries again.
 */
package tasks;

import android.content.Context;

import app.model.BaseResponse2;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import numero.api.ActivityCallback;
import numero.api.ApiRequest2;
import numero.bean.local_esim.LocalEsimProducts;
import numero.bean.travel.BundleCountry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The local eSIM offer: the countries it can be bought for and the products of the first one.
 * {@link #load} runs on the executor; the response, with the products as its data, goes to the
 * callback on the main thread, and the countries stay in {@link #countries}.
 */
public final class ProductsLoader extends ApiRequest2 {
    public final BaseResponse2 response = new BaseResponse2();
    public final ArrayList<BundleCountry> countries = new ArrayList<>();
    /** The iso code of the country to load the products of; null for the server's first one. */
    public String request;
    public ActivityCallback callback;

    public ProductsLoader(Context context) {
        super(context);
    }

    public void load() {
        // request is appended unencoded: "GB" gives ?country_iso=GB, and a null request leaves the
        // query off.
        String query = request == null ? "" : "?country_iso=" + request;
        readProducts(this, "https://new-api.numeroesim.com/api/v2/local-esim/products" + query, response, countries);
        handler.post(() -> {
            if (!executor.isShutdown() && callback != null) {
                callback.onResponse(response);
            }
        });
    }

    /** Fills response (data: the products) and, when countries is not null, the countries offered. */
    static void readProducts(ApiRequest2 owner, String url, BaseResponse2 response, ArrayList<BundleCountry> countries) {
        try {
            HttpURLConnection conn = owner.getURLConnection(new URL(url));
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                JSONObject root = new JSONObject(readBody(conn));
                response.responseCode = root.getString("response_code");
                response.message = root.optString("response_message");
                JSONObject data = root.optJSONObject("data");
                if (data != null) {
                    JSONArray list = data.optJSONArray("countries");
                    // The loop stops at once when no list was passed, so countries are skipped but
                    // the products are still read.
                    for (int i = 0; countries != null && list != null && i < list.length(); i++) {
                        BundleCountry country = new BundleCountry();
                        country.parseJson(list.getJSONObject(i));
                        countries.add(country);
                    }
                    LocalEsimProducts products = new LocalEsimProducts();
                    // Products may sit under a products object or be the data object itself; data
                    // is parsed whole when products is absent or not an object.
                    products.parseJson(data.optJSONObject("products") != null ? data.getJSONObject("products") : data);
                    response.data = products;
                }
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }
}
