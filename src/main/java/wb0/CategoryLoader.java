package wb0;

import android.content.Context;

import app.model.BaseResponse2;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Scanner;

import numero.api.ActivityCallback;
import numero.api.ApiRequest2;
import numero.bean.numbers.PhoneNumbersResponse;
import numero.util.UrlConstant;

import org.json.JSONObject;

/**
 * Loads the phone number categories with their countries when it is made, and hands the response
 * (data: {@link PhoneNumbersResponse}) to {@link #callback} on the main thread. A failed request
 * hands on null.
 */
public final class CategoryLoader extends ApiRequest2 {
    public ActivityCallback callback;

    public CategoryLoader(Context context) {
        super(context);
        executor.execute(() -> {
            BaseResponse2 response = load();
            handler.post(() -> {
                if (!executor.isShutdown() && callback != null) {
                    callback.onResponse(response);
                }
            });
        });
    }

    private BaseResponse2 load() {
        try {
            HttpURLConnection connection = postURLConnection(new URL(UrlConstant.GetPhoneNumbersCategories), new HashMap<>());
            if (connection.getResponseCode() != 200) {
                return null;
            }
            try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
                JSONObject json = new JSONObject(scanner.hasNext() ? scanner.next() : "");
                BaseResponse2 response = new BaseResponse2();
                response.responseCode = json.getString("response_code");
                response.message = json.getString("response_message");
                if (json.has("data")) {
                    PhoneNumbersResponse data = new PhoneNumbersResponse();
                    data.parseFromJson(json.getJSONObject("data"));
                    response.data = data;
                }
                return response;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
