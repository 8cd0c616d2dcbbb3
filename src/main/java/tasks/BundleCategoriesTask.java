/*
 * load must be called on the executor thread. request posts the params, or an empty map when none
 * are set, reads the whole body and maps each data element to a BundleCategory. load then posts
 * the result to the handler, where listener gets it only while the executor is still running. A
 * non-200 status or any exception gives null; a 200 reply with no data array gives an empty list.
 */
package tasks;

import android.content.Context;

import app.model.BaseResponse2;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import numero.api.ActivityCallback;
import numero.api.ApiRequest2;
import numero.api.bundle.BundleCategory;
import numero.api.bundle.BundleType;
import numero.util.UrlConstant;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads the bundle categories (travel, local, passport ...) when run, and hands the answer (data: a
 * list of {@link BundleCategory}) to {@link #listener} on the main thread; a failed request hands on null.
 */
public final class BundleCategoriesTask extends ApiRequest2 {
    public Map<String, String> params;
    public ActivityCallback listener;

    public BundleCategoriesTask(Context context) {
        super(context);
    }

    /** Runs on the executor. */
    public void load() {
        BaseResponse2 result = request();
        handler.post(() -> {
            if (!executor.isShutdown() && listener != null) {
                listener.onResponse(result);
            }
        });
    }

    private BaseResponse2 request() {
        try {
            HttpURLConnection connection = postURLConnection(new URL(UrlConstant.get_bundle_categories),
                    params != null ? params : new HashMap<>());
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            // The \A delimiter makes Scanner return the whole stream as one token. An empty body
            // becomes "", which JSONObject rejects, so the catch returns null.
            try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
                JSONObject json = new JSONObject(scanner.hasNext() ? scanner.next() : "");
                BaseResponse2 result = new BaseResponse2();
                // getString throws when response_code or response_message is missing, which also
                // ends in null.
                result.responseCode = json.getString("response_code");
                result.message = json.getString("response_message");
                JSONArray data = json.optJSONArray("data");
                ArrayList<BundleCategory> categories = new ArrayList<>();
                for (int i = 0; data != null && i < data.length(); i++) {
                    JSONObject item = data.getJSONObject(i);
                    BundleCategory category = new BundleCategory();
                    // optString gives an empty string for a missing key, so these fields are never
                    // null.
                    category.id = item.optString("id");
                    category.name = item.optString("name");
                    category.description = item.optString("description");
                    // Linear scan over every BundleType; a type text that matches none leaves
                    // category.type unset.
                    for (BundleType type : BundleType.values()) {
                        if (type.getType().equals(item.optString("type"))) {
                            category.type = type;
                        }
                    }
                    categories.add(category);
                }
                result.data = categories;
                return result;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
