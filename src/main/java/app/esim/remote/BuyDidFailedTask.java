/*
 * Runs both halves of the buy-did-failed report, selected by kind. Kind 0 builds a form map from
 * the owner's fields, POSTs it, and on a 200 reply parses response_code and response_message into
 * owner.response. It then posts kind 1 to the handler, which passes owner.response to the
 * listener. The owner's reasonFailed, productId and localPlanId fields are rewritten during kind
 * 0, so their null values are gone afterwards.
 */
package app.esim.remote;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;

import numero.api.ActivityCallback;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.BaseResponse2;

public final class BuyDidFailedTask implements Runnable {
    public final int kind;
    public final BuyDidFailedClient owner;

    public BuyDidFailedTask(BuyDidFailedClient owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        BaseResponse2 baseResponse2;
        HttpURLConnection connection;
        switch (this.kind) {
            case 0:
                BuyDidFailedClient buyDidFailedClient = this.owner;
                StringBuilder stringBuilder = new StringBuilder();
                try {
                    URL url = new URL("https://new-api.numeroesim.com/api/v2/phone-number/buy-did-failed");
                    // Request body. The keys must match the server's field names exactly:
                    // reason_failed, number, productId, local_plan_id.
                    HashMap mobileNumber = new HashMap();
                    String reasonFailed = buyDidFailedClient.reasonFailed;
                    // A null field is sent as an empty string and written back to the client, so
                    // later reads see "" too.
                    if (reasonFailed == null) {
                        reasonFailed = "";
                    }
                    buyDidFailedClient.reasonFailed = reasonFailed;
                    mobileNumber.put("reason_failed", reasonFailed);
                    // The number key is left out entirely when number is null. Otherwise every
                    // plus sign is removed, so "+123" is sent as "123".
                    if (buyDidFailedClient.number != null) {
                        mobileNumber.put("number", buyDidFailedClient.number.replace("+", ""));
                    }
                    String productId = buyDidFailedClient.productId;
                    if (productId == null) {
                        productId = "";
                    }
                    buyDidFailedClient.productId = productId;
                    mobileNumber.put("productId", productId);
                    String localPlanId = buyDidFailedClient.localPlanId;
                    if (localPlanId == null) {
                        localPlanId = "";
                    }
                    buyDidFailedClient.localPlanId = localPlanId;
                    mobileNumber.put("local_plan_id", localPlanId);
                    connection = buyDidFailedClient.postURLConnection(url, mobileNumber);
                    // Only a 200 reply is read. Any other status leaves response as it was, null
                    // unless set earlier.
                    if (connection.getResponseCode() == 200) {
                        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                        while (true) {
                            String responseLine = bufferedReader.readLine();
                            if (responseLine == null) {
                                break;
                            } else {
                                stringBuilder.append(responseLine);
                            }
                        }
                        try {
                            // Built before parsing. Invalid JSON or a missing key leaves an empty
                            // BaseResponse2, or one with only the response code set, rather than
                            // null.
                            buyDidFailedClient.response = new BaseResponse2();
                            JSONObject responseJson = new JSONObject(stringBuilder.toString());
                            String responseCode = responseJson.getString("response_code");
                            buyDidFailedClient.response.responseCode = responseCode;
                            String responseMessage = responseJson.getString("response_message");
                            buyDidFailedClient.response.message = responseMessage;
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Posted after caught IO and parse failures as well, so the listener is still
                // called with whatever response holds.
                buyDidFailedClient.handler.post(new BuyDidFailedTask(buyDidFailedClient, 1));
                break;
            default:
                BuyDidFailedClient buyDidFailedClient2 = this.owner;
                ExecutorService executorService = buyDidFailedClient2.executor;
                // Delivery needs an executor that exists and has not been shut down.
                if (executorService != null && !executorService.isShutdown()) {
                    baseResponse2 = buyDidFailedClient2.response;
                    ActivityCallback onPostExecuteListener = buyDidFailedClient2.listener;
                    if (onPostExecuteListener != null) {
                        onPostExecuteListener.onResponse(baseResponse2);
                    }
                }
                break;
        }

    }
}
