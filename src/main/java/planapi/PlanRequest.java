package planapi;

import android.content.Context;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Scanner;

import org.json.JSONObject;

import app.model.BaseResponse2;

import localplan.DalreMexResponse;

import numero.api.ActivityCallback;
import numero.api.ApiRequest2;
import numero.util.UrlConstant;

/**
 * The local calling plans of one country, with the payment methods they can be bought with, in a
 * DalreMexResponse. Starts at once on the request's executor; the response reaches callback on the
 * main thread, null when the request fails.
 */
public class PlanRequest extends ApiRequest2 {
    public ActivityCallback callback;

    public PlanRequest(Context context, String countryId) {
        super(context);
        HashMap<String, String> params = new HashMap<>();
        params.put("country_id", countryId);
        executor.execute(() -> {
            BaseResponse2 response = send(params);
            handler.post(() -> {
                if (!executor.isShutdown() && callback != null) {
                    callback.onResponse(response);
                }
            });
        });
    }

    private BaseResponse2 send(HashMap<String, String> params) {
        try {
            HttpURLConnection connection = postURLConnection(new URL(UrlConstant.get_country_local_plans), params);
            if (connection.getResponseCode() != 200) {
                return null;
            }
            try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
                JSONObject json = new JSONObject(scanner.hasNext() ? scanner.next() : "");
                BaseResponse2 response = new BaseResponse2();
                response.responseCode = json.getString("response_code");
                response.message = json.optString("response_message");
                JSONObject data = json.optJSONObject("data");
                if (data != null) {
                    response.data = DalreMexResponse.parse(data);
                }
                return response;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
