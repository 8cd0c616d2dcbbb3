/*
 * Fetches the calling-credit lists, parses each of the three arrays into bundles, and posts a
 * freshly built response to the callback. run works on a local result and assigns the field only
 * once parsing is over, so the response field never holds a half-filled object.
 */
package requests;

import android.content.Context;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.model.BaseResponse2;

import numero.api.ActivityCallback;
import numero.api.ApiRequest2;
import numero.api.balance.MyVelvoVioBundleResponse;
import numero.bean.balance.creditbundle.MyCreditBundle;

/**
 * The user's calling credits, active, inactive and expired, in a MyVelvoVioBundleResponse. Run on
 * the request's executor; the response reaches callback on the main thread.
 */
public class MyCallCreditBalanceRequest extends ApiRequest2 implements Runnable {
    public BaseResponse2 response;
    public ActivityCallback callback;

    public MyCallCreditBalanceRequest(Context context) {
        super(context);
    }

    @Override
    public final void run() {
        BaseResponse2 result = new BaseResponse2();
        try {
            HttpURLConnection conn = getURLConnection(new URL("https://api.service-host.example/api/v2/calling-credit/my-credits"));
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                JSONObject root = new JSONObject(readBody(conn));
                result.responseCode = root.getString("response_code");
                // Unlike the optString reads elsewhere, a missing response_message throws here.
                // Such an answer reaches the callback with only responseCode set and no data.
                result.message = root.getString("response_message");
                JSONObject data = root.optJSONObject("data");
                if (data != null) {
                    MyVelvoVioBundleResponse bundles = new MyVelvoVioBundleResponse();
                    readBundles(data.optJSONArray("active"), bundles.active);
                    readBundles(data.optJSONArray("inactive"), bundles.inactive);
                    readBundles(data.optJSONArray("expired"), bundles.expired);
                    // Data is set only after all three lists have parsed, so an error in any
                    // bundle leaves data unset rather than partly filled.
                    result.data = bundles;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        response = result;
        handler.post(() -> {
            if (!executor.isShutdown() && callback != null) {
                callback.onResponse(response);
            }
        });
    }

    private static void readBundles(JSONArray array, ArrayList list) throws Exception {
        // A null array adds nothing because the check sits in the loop condition, so absent keys
        // need no handling by the caller.
        for (int i = 0; array != null && i < array.length(); i++) {
            MyCreditBundle bundle = new MyCreditBundle();
            bundle.parseJson(array.getJSONObject(i));
            list.add(bundle);
        }
    }
}
