package numero.virtualmobile.bundles.mybundle;

import android.content.Context;

import app.model.BaseResponse2;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Scanner;

import numero.api.ActivityCallback;
import numero.api.ApiRequest2;
import numero.util.UrlConstant;

import org.json.JSONObject;

/**
 * Gifts one of the user's bundles to another number when it is made: without a code it asks the
 * server to send the verification code, with the code it hands the bundle over. The response goes
 * to {@link #listener} on the main thread; a failed request hands on null.
 */
public final class GiftBundleRequest extends ApiRequest2 {
    public ActivityCallback listener;

    public GiftBundleRequest(Context context, String phoneNumber, String myBundleId, String bundleId, String code) {
        super(context);
        HashMap<String, String> params = new HashMap<>();
        params.put("phone_number", phoneNumber);
        params.put("user_bundle_id", myBundleId);
        params.put("bundle_id", bundleId);
        String url = UrlConstant.send_gift_verification_code;
        if (code != null) {
            params.put("code", code);
            url = UrlConstant.gift_bundle;
        }
        String target = url;
        executor.execute(() -> {
            BaseResponse2 response = send(target, params);
            handler.post(() -> {
                if (!executor.isShutdown() && listener != null) {
                    listener.onResponse(response);
                }
            });
        });
    }

    private BaseResponse2 send(String url, HashMap<String, String> params) {
        try {
            HttpURLConnection connection = postURLConnection(new URL(url), params);
            if (connection.getResponseCode() != 200) {
                return null;
            }
            try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
                JSONObject json = new JSONObject(scanner.hasNext() ? scanner.next() : "");
                BaseResponse2 response = new BaseResponse2();
                response.responseCode = json.getString("response_code");
                response.message = json.getString("response_message");
                return response;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
