/*
 * request posts category_id and parses the reply; load hands the result to callback on the main
 * thread while the executor is still running. The result object is the preset response field when
 * one is set, otherwise a new BaseResponse2, so a caller can supply the object to fill. Errors and
 * non-200 codes give null.
 */
package tasks;

import android.content.Context;

import app.model.BaseResponse2;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import numero.api.ActivityCallback;
import numero.api.ApiRequest2;
import numero.bean.travel.BundleCountry;
import numero.bean.travel.BundleLandingData;
import numero.util.UrlConstant;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads the landing data (countries, slider images and texts) of one bundle category when run,
 * and hands {@link #response} (data: {@link BundleLandingData}) to {@link #callback} on the main
 * thread. A failed request hands on null.
 */
public final class BundleLandingTask extends ApiRequest2 {
    public BaseResponse2 response;
    public String categoryId;
    public ActivityCallback callback;

    public BundleLandingTask(Context context) {
        super(context);
    }

    /** Runs on the executor. */
    public void load() {
        BaseResponse2 result = request();
        handler.post(() -> {
            if (!executor.isShutdown() && callback != null) {
                callback.onResponse(result);
            }
        });
    }

    private BaseResponse2 request() {
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("category_id", categoryId);
            HttpURLConnection connection = postURLConnection(new URL(UrlConstant.get_bundle_landing), params);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            JSONObject json = new JSONObject(readBody(connection));
            // Reusing response overwrites its fields in place. A data value from an earlier call
            // stays when the new reply has no data key.
            BaseResponse2 result = response != null ? response : new BaseResponse2();
            result.responseCode = json.getString("response_code");
            result.message = json.getString("response_message");
            if (json.has("data")) {
                // getJSONObject throws if data is present but is not an object, for example JSON
                // null or an array. The whole result then becomes null.
                JSONObject data = json.getJSONObject("data");
                BundleLandingData landing = new BundleLandingData();
                landing.countries = new ArrayList<BundleCountry>();
                JSONArray countries = data.optJSONArray("countries");
                for (int i = 0; countries != null && i < countries.length(); i++) {
                    BundleCountry country = new BundleCountry();
                    country.parseJson(countries.getJSONObject(i));
                    landing.countries.add(country);
                }
                landing.sliderImages = strings(data.optJSONArray("slider_images"));
                landing.sliderText = strings(data.optJSONArray("slider_text"));
                result.data = landing;
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads every element as text. A missing array gives an empty list rather than null, so the
     * slider fields can be iterated without checks.
     */
    private static ArrayList<String> strings(JSONArray array) {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }
}
