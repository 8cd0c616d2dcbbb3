/*
 * Sends a balance purchase to the money/buy endpoint and acts on the response code the server
 * returns. Each constructor stores its inputs, queues doInBackground on the inherited executor and
 * then posts onPostExecute through the inherited handler. The first constructor sends a product id
 * and purchase token ("new_solution"); the second replays a stored RestoreItem ("old_solution").
 * onPostExecute may remove the replayed item from LocalStorageForRestore or record purchase
 * details in "Recharge_Req_V2", then passes the response to the listener. A listener is used only
 * if it is set before the posted callback runs.
 */
package org.linphone.restore;

import android.content.Context;
import android.content.SharedPreferences;

import app.model.BaseResponse2;

import ads.AdsManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import numero.api.ActivityCallback;
import numero.api.ApiRequest2;

import org.json.JSONException;
import org.json.JSONObject;

public class RECHARGE_BALANCE extends ApiRequest2 {
    private final Context context;
    private final String recharge_signature;
    private final String recharge_from;
    private String recharge_Selected_SKU;
    private String purchaseToken;
    private String recharge_store_response;

    private RestoreItem restoreItem;
    /**
     * Set only by doInBackground after an HTTP 200 reply; otherwise it stays null.
     */
    BaseResponse2 baseResponse = null;
    private ActivityCallback onResponseListener;

    public RECHARGE_BALANCE(Context context, String recharge_signature, String recharge_Selected_SKU, String purchaseToken, String recharge_store_response) {
        super(context);
        this.context = context;
        this.recharge_signature = recharge_signature;
        this.recharge_from = "new_solution";
        this.recharge_Selected_SKU = recharge_Selected_SKU;
        this.purchaseToken = purchaseToken;
        this.recharge_store_response = recharge_store_response;
        executor.execute(() -> {
            doInBackground();
            handler.post(() -> {
                // The result is delivered only while the executor has not terminated.
                if (!executor.isTerminated()) {
                    onPostExecute(baseResponse);
                }
            });
        });
    }

    /**
     * Replay path: the SKU and purchase token fields stay null, and the request carries only os,
     * signature and store_response.
     */
    public RECHARGE_BALANCE(Context context, RestoreItem restoreItem) {
        super(context);
        this.context = context;
        this.restoreItem = restoreItem;
        this.recharge_from = "old_solution";
        this.recharge_signature = restoreItem.getSignature();
        this.recharge_store_response = restoreItem.getPaymentJsonResponse();
        executor.execute(() -> {
            doInBackground();
            handler.post(() -> {
                if (!executor.isTerminated()) {
                    onPostExecute(baseResponse);
                }
            });
        });
    }

    public BaseResponse2 doInBackground(Void... voids) {
        StringBuilder result = new StringBuilder();
        URL url;

        try {
            url = new URL("https://api.service.example/api/v2/money/buy");
            HashMap<String, String> paramsMap = new HashMap<>();
            paramsMap.put("os", AdsManager.getOsName());
            // product_id and purchase_token are sent only on the new path.
            if (recharge_from.equals("new_solution")) {
                paramsMap.put("product_id", recharge_Selected_SKU);
                paramsMap.put("purchase_token", purchaseToken);
            }
            paramsMap.put("signature", recharge_signature);
            paramsMap.put("store_response", recharge_store_response);

            HttpURLConnection conn = postURLConnection(url, paramsMap);
            // Any status other than 200 leaves baseResponse null, and an IOException is only
            // printed.
            if (conn.getResponseCode() == 200) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                String inputLine;
                while ((inputLine = reader.readLine()) != null) {
                    result.append(inputLine);
                }
                try {
                    // Created before parsing, so a body without response_code or response_message
                    // still returns an object, with neither field assigned.
                    baseResponse = new BaseResponse2();
                    JSONObject jSONObject = new JSONObject(result.toString());
                    String response_code = jSONObject.getString("response_code");
                    String response_message = jSONObject.getString("response_message");

                    baseResponse.responseCode = response_code;
                    baseResponse.message = response_message;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return baseResponse;
    }

    public ActivityCallback getOnResponseListener() {
        return onResponseListener;
    }


    public void onPostExecute(BaseResponse2 baseResponse) {
        try {
            // With a null baseResponse this call throws, and the empty catch skips both storage
            // changes and the listener.
            String responseCode = baseResponse.getResponseCode();

            // Drop the stored restore item when the server answers 1 or -888.
            if ((responseCode.equals("1") || responseCode.equals("-888")) && restoreItem != null) {
                // Runs only for the replay constructor, and it drops every stored item with this
                // SKU, not just this one.
                LocalStorageForRestore.getInstance().removeRestoreItemBySKU(restoreItem.getSKU());
            }

            // Save the purchase details when the server answers 1 or -1.
            if (responseCode.equals("1") || responseCode.equals("-1")) {
                // Each key gets its own edit and apply; on the replay path the SKU and token
                // written are the null fields.
                SharedPreferences Recharge_Req = context.getSharedPreferences("Recharge_Req_V2", Context.MODE_PRIVATE);
                Recharge_Req.edit().putString("product_Id", recharge_Selected_SKU).apply();
                Recharge_Req.edit().putString("purchase_token", purchaseToken).apply();
                Recharge_Req.edit().putString("response", responseCode).apply();
            }


            if (getOnResponseListener() != null) {
                getOnResponseListener().onResponse(baseResponse);
            }

        } catch (Exception e) {
        }

    }

    public void setOnResponseListener(ActivityCallback onResponseListener) {
        this.onResponseListener = onResponseListener;
    }
}
