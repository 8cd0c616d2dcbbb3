/*
 * Fetches a category's countries on the request's executor as soon as the object is constructed,
 * then posts the outcome to the main-thread handler. The listener is read only when the posted
 * runnable runs, so it must be set before then.
 */
package loaders;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import app.model.BaseResponse2;
import numero.api.ActivityCallback;
import numero.api.ApiRequest2;
import numero.bean.numbers.CountriesForCategoryResponse;
import numero.util.UrlConstant;

/**
 * Loads the countries of a number category; starts at once. The answer reaches {@link #listener}
 * on the main thread, with a {@link CountriesForCategoryResponse} as data, or null when the server
 * could not be read.
 */
public final class CountriesLoader extends ApiRequest2 {
    public final String categoryId;
    public BaseResponse2 response;
    public ActivityCallback listener;

    public CountriesLoader(Context context, String categoryId) {
        super(context);
        this.categoryId = categoryId;
        executor.execute(this::load);
    }

    private void load() {
        try {
            HttpURLConnection connection = getURLConnection(
                    new URL(UrlConstant.GetCategoryCountries + "?category_id=" + URLEncoder.encode(categoryId, "UTF-8")));
            // A non-200 status leaves response null, and that null is what the listener receives.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                JSONObject json = new JSONObject(readBody(connection));
                BaseResponse2 result = new BaseResponse2();
                result.responseCode = json.getString("response_code");
                // The message is optional and defaults to an empty string, but a missing
                // response_code throws and lands in the catch, leaving response null.
                result.message = json.optString("response_message", "");
                JSONObject data = json.optJSONObject("data");
                // Without a data object, the response still arrives, with null data.
                if (data != null) {
                    CountriesForCategoryResponse countries = new CountriesForCategoryResponse();
                    countries.parseFromJson(data);
                    result.data = countries;
                }
                response = result;
            }
            connection.disconnect();
        } catch (Exception e) {
            Log.e("CountriesLoader", "countries of category " + categoryId, e);
        }
        handler.post(() -> {
            // A shut-down executor marks the load as cancelled, so no answer is delivered.
            if (!executor.isShutdown() && listener != null) {
                listener.onResponse(response);
            }
        });
    }
}
