/*
 * Replays a phone-number purchase whose details are saved in a SharedPreferences file the caller
 * passes in. The constructor queues doInBackground on the inherited executor, which reads the
 * saved fields and posts them to the phone-number/buy endpoint. It then posts onPostExecute
 * through the inherited handler, which blanks the saved fields and sets Constants.is_trial_active
 * to an empty string. The clearing does not depend on the HTTP status or the response body.
 */
package org.linphone.restore;

import android.content.Context;
import android.content.SharedPreferences;

import com.zensavan.common.utils.Constants;

import ads.AdsManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import numero.api.ApiRequest2;

import org.json.JSONException;
import org.json.JSONObject;

public class RestoreUnFinishedBuyDidNumbers extends ApiRequest2 {

    /**
     * Caller-owned preferences holding the pending purchase; the background read and the later
     * clear both use it.
     */
    private final SharedPreferences Buy_SIM_Req;

    public RestoreUnFinishedBuyDidNumbers(Context context, SharedPreferences BuyRequest) {
        super(context);
        this.Buy_SIM_Req = BuyRequest;
        executor.execute(() -> {
            doInBackground();
            handler.post(() -> {
                // The clear runs only while the executor has not been shut down.
                if (!executor.isShutdown()) {
                    onPostExecute();
                }
            });
        });

    }



    public Void doInBackground() {
        URL url;
        HttpURLConnection connection;
        StringBuilder result = new StringBuilder();
        try {
            // Missing keys read as empty strings, so every parameter is sent, possibly empty.
            String store_response = Buy_SIM_Req.getString("store_response", "");
            String signature = Buy_SIM_Req.getString("signature", "");
            String country_id = Buy_SIM_Req.getString("country_id", "");
            String area_code = Buy_SIM_Req.getString("area_code", "");
            String area_name = Buy_SIM_Req.getString("area_name", "");
            String number = Buy_SIM_Req.getString("number", "");
            String area_id = Buy_SIM_Req.getString("area_id", "");
            String aditional_data = Buy_SIM_Req.getString("aditional_data", "");
            String offer_id = Buy_SIM_Req.getString("offer_id", "");
            String document_id = Buy_SIM_Req.getString("document_id", "");
            String local_plan_id = Buy_SIM_Req.getString("local_plan_id", "");
            String category_id = Buy_SIM_Req.getString("category_id", "");
            url = new URL("https://api.service.example/api/v2/phone-number/buy");
            HashMap<String, String> paramsMap = new HashMap<>();
            paramsMap.put("store_response", store_response);
            paramsMap.put("signature", signature);
            paramsMap.put("os", AdsManager.getOsName());
            paramsMap.put("country_id", country_id);
            paramsMap.put("area_code", area_code);
            paramsMap.put("area_name", area_name);
            paramsMap.put("number", number);
            paramsMap.put("area_id", area_id);
            paramsMap.put("aditional_data", aditional_data);
            paramsMap.put("offer_id", offer_id);
            paramsMap.put("category_id", category_id);
            paramsMap.put("local_plan_id", local_plan_id);
            paramsMap.put("document_id", document_id);
            connection = postURLConnection(url, paramsMap);


            // Non-200 replies skip reading the body, and the parsed response_code does not affect
            // what onPostExecute does.
            if (connection.getResponseCode() == 200) {
                // Reading response from input Stream
                BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                String output;
                while ((output = in.readLine()) != null) {
                    result.append(output);
                }
                String res = result.toString();
                JSONObject jsonObject = new JSONObject(res);

                String response_code = jsonObject.getString("response_code");
            }

            // closing connections
            connection.disconnect();

        } catch (IOException | JSONException e) {
            // An IOException or JSONException, including one from a malformed body, is printed and
            // the method still returns null, so the clear still runs.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Overwrites each listed key with an empty string, with one edit and apply per key; any
     * exception is swallowed.
     */
    public void onPostExecute() {
        try {
            Constants.is_trial_active = "";
            Buy_SIM_Req.edit().putString("store_response", "").apply();
            Buy_SIM_Req.edit().putString("signature", "").apply();
            Buy_SIM_Req.edit().putString("country_id", "").apply();
            Buy_SIM_Req.edit().putString("area_code", "").apply();
            Buy_SIM_Req.edit().putString("area_name", "").apply();
            Buy_SIM_Req.edit().putString("number", "").apply();
            Buy_SIM_Req.edit().putString("area_id", "").apply();
            Buy_SIM_Req.edit().putString("document_id", "").apply();
            Buy_SIM_Req.edit().putString("local_plan_id", "").apply();
            Buy_SIM_Req.edit().putString("category_id", "").apply();
        } catch (Exception ignored) {
        }
    }
}
