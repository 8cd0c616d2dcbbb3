package numero.api;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.BaseResponse2;
import app.model.MyExpiredNumber;
import numero.util.UrlConstant;

/**
 * Loads the user's expired numbers ({@link RequestRunnable} kind 0) into items; the listener gets
 * them (data: items, MyExpiredNumber each), or null when the request failed.
 */
public final class PlansRequest extends ApiRequest2 {
    public ArrayList<MyExpiredNumber> items;
    public ActivityCallback listener;

    public PlansRequest(Context context) {
        super(context);
    }

    public void load() {
        BaseResponse2 response = null;
        try {
            HttpURLConnection conn = getURLConnection(new URL(UrlConstant.GET_MY_EXPIRED_DIDX_NUMBER));
            if (conn.getResponseCode() == 200) {
                StringBuilder body = new StringBuilder();
                BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                for (String line; (line = reader.readLine()) != null; ) {
                    body.append(line);
                }
                JSONObject root = new JSONObject(body.toString());
                response = new BaseResponse2();
                response.responseCode = root.getString("response_code");
                response.message = root.getString("response_message");
                JSONObject data = root.optJSONObject("data");
                JSONArray numbers = data == null ? null : data.optJSONArray("expired_numbers");
                for (int i = 0; numbers != null && i < numbers.length(); i++) {
                    JSONObject json = numbers.getJSONObject(i);
                    MyExpiredNumber number = new MyExpiredNumber();
                    number.number = json.getString("number");
                    number.countryId = json.optString("country_id");
                    number.areaId = json.optString("area_id");
                    number.countryName = json.optString("country");
                    number.areaName = json.optString("area");
                    number.willNotify = json.optString("will_notify", "0");
                    number.categoryId = json.optString("category_id");
                    items.add(number);
                }
                response.data = items;
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            response = null;
        }
        BaseResponse2 result = response;
        handler.post(() -> {
            if (!executor.isShutdown() && listener != null) {
                listener.onResponse(result);
            }
        });
    }
}
