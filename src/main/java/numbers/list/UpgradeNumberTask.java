/*
 * Runs both halves of a number upgrade request, selected by action. Action 0 runs on the request's
 * executor: it POSTs number, period and amount, parses a 200 response into request.result, then
 * posts a new task with action 1 to request.handler. Any other action hands that result to
 * request.listener unless the executor has been shut down.
 */
package numbers.list;

import android.util.Log;

import app.model.BaseResponse2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import numero.velnovan.numbers.my_numbers.active.v3.beens.MyNumberDetails;

import org.json.JSONException;
import org.json.JSONObject;

public final class UpgradeNumberTask implements Runnable {
    public final int action;
    public final UpgradeStripeRequest request;

    public UpgradeNumberTask(UpgradeStripeRequest request, int action) {
        this.action = action;
        this.request = request;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                UpgradeStripeRequest request = this.request;
                try {
                    URL targetUrl = new URL("https://new-api.phonelines.example/api/v2/phone-number/client/upgrade-stripe-number");
                    HashMap<String, String> params = new HashMap<>();
                    params.put("number", request.number);
                    params.put("period", request.period);
                    params.put("aomunt", request.amount);
                    HttpURLConnection connection = request.postURLConnection(targetUrl, params);
                    int statusCode = connection.getResponseCode();
                    // Any status other than 200 leaves result null, and the listener then receives
                    // null.
                    if (statusCode == 200) {
                        request.result = new BaseResponse2();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                        StringBuilder responseBuilder = new StringBuilder();
                        String line;
                        while ((line = reader.readLine()) != null) {
                            responseBuilder.append(line);
                        }
                        JSONObject json = new JSONObject(responseBuilder.toString());
                        // Keys missing from the response leave the BaseResponse2 fields at their
                        // defaults.
                        if (json.has("response_code")) {
                            request.result.responseCode = json.getString("response_code");
                        }
                        if (json.has("response_message")) {
                            request.result.message = json.getString("response_message");
                        }
                        if (json.has("data")) {
                            MyNumberDetails details = new MyNumberDetails();
                            details.fillFromJson(json.getJSONObject("data"));
                            Log.d("response", "doInBackground: GetNumberDetailsApi==>" + responseBuilder);
                        }
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
                // Posting to the handler moves delivery from the executor thread to the handler's
                // thread.
                request.handler.post(new UpgradeNumberTask(request, 1));
                break;
            default:
                UpgradeStripeRequest resultRequest = this.request;
                // A shut-down executor suppresses delivery, and a null listener is skipped.
                if (!resultRequest.executor.isShutdown()) {
                    BaseResponse2 result = resultRequest.result;
                    if (resultRequest.listener != null) {
                        resultRequest.listener.onResult(result);
                    }
                }
                break;
        }
    }
}
