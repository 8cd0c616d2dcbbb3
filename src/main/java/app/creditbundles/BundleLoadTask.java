/*
 * Fetches the calling-credit offer list and delivers it in two hops. The same class first runs as
 * a background job, stores the result on the shared BundleLoader, then reposts itself to the
 * loader's handler to call the listener. The loader is the only state the two hops share.
 */
package app.creditbundles;

import java.net.HttpURLConnection;
import numero.api.ApiRequest2;
import java.net.URL;
import java.util.HashMap;

import org.json.JSONObject;

import app.model.BaseResponse2;

import numero.bean.balance.creditbundle.BundlesList;
import numero.util.UrlConstant;

/**
 * Kind 0 loads the calling-credit offers on the loader's executor and posts kind 1, which hands
 * the response to the loader's listener on the main thread; a failed request hands on null.
 */
public final class BundleLoadTask implements Runnable {
    public final BundleLoader loader;
    public final int kind;

    public BundleLoadTask(BundleLoader loader, int kind) {
        this.loader = loader;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Kind 0 must store response before posting kind 1, because kind 1 reads it back from the
        // loader instead of carrying it.
        if (kind == 0) {
            loader.response = load();
            loader.handler.post(new BundleLoadTask(loader, 1));
        } else if (!loader.executor.isShutdown() && loader.bundleLoadListener != null) {
            loader.bundleLoadListener.onResponse(loader.response);
        }
    }

    private BaseResponse2 load() {
        try {
            // A null params map is sent as an empty form.
            HashMap<String, String> params = loader.params != null ? loader.params : new HashMap<>();
            HttpURLConnection connection = loader.postURLConnection(new URL(UrlConstant.Get_call_credit_offers), params);
            // Any status other than 200 yields null rather than a parsed error body.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            JSONObject json = new JSONObject(ApiRequest2.readBody(connection));
            BaseResponse2 response = new BaseResponse2();
            // getString throws when response_code is missing, and the catch turns that into null;
            // response_message may be absent.
            response.responseCode = json.getString("response_code");
            response.message = json.optString("response_message");
            JSONObject data = json.optJSONObject("data");
            if (data != null) {
                BundlesList bundles = new BundlesList();
                bundles.parseJson(data);
                response.data = bundles;
            }
            return response;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
