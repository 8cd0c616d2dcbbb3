/*
 * Fetches the user's bundles with a parameterless POST and turns the three arrays in the data
 * object into one MyBundleCategories. The first lambda parses into response.data. The second hands
 * the response to callback and skips it while callback is null.
 */
package numero.virtualmobile.bundles.mybundle;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

import numero.api.ActivityCallback;
import numero.api.ApiRequest2;
import numero.api.bundle.MyBundle;
import numero.api.bundle.MyBundleCategories;
import numero.util.UrlConstant;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads the user's bundles, split into active, not active and expired, when it is made, and hands
 * the response (data: {@link MyBundleCategories}) to {@link #callback} on the main thread. A failed
 * request hands on null.
 */
public final class MyBundlesRequest extends ApiRequest2 {
    public ActivityCallback callback;

    public MyBundlesRequest(Context context) {
        super(context);
        // An empty map is posted, so the body carries no fields of its own.
        post(UrlConstant.get_user_bundle, new HashMap<>(), (json, response) -> {
            JSONObject data = json.optJSONObject("data");
            // Without a data object, response.data is left unset and the callback gets a response
            // with no categories.
            if (data != null) {
                MyBundleCategories categories = new MyBundleCategories();
                categories.myActiveBundles = bundles(data.optJSONArray("my_active_bundles"));
                categories.myNotActiveBundles = bundles(data.optJSONArray("my_not_active_bundles"));
                categories.myExpiredBundles = bundles(data.optJSONArray("my_expired_bundles"));
                response.data = categories;
            }
        }, response -> {
            if (callback != null) {
                callback.onResponse(response);
            }
        });
    }

    /**
     * A missing array gives an empty list, never null, because the loop condition checks array
     * first. getJSONObject throws on an element that is not an object, and the exception leaves
     * the parse lambda.
     */
    private static ArrayList<MyBundle> bundles(JSONArray array) throws Exception {
        ArrayList<MyBundle> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            MyBundle bundle = new MyBundle();
            bundle.fromJson(array.getJSONObject(i));
            list.add(bundle);
        }
        return list;
    }
}
