/*
 * Runs a purchase verification in two steps on one PurchaseRequest. Kind 0 runs on the request's
 * executor: it posts the store response and signature to the server, parses the reply into
 * request.response, then posts a kind 1 task to the request's handler. Kind 1 passes that response
 * to the request's listener. The split keeps the network call on the executor and the listener
 * call on the handler.
 */
package app.dalremex;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import core.AppState;
import app.model.BaseResponse2;

public final class PurchaseTask implements Runnable {
    public final int kind;
    public final PurchaseRequest request;

    public PurchaseTask(PurchaseRequest purchaseRequest, int i) {
        this.kind = i;
        this.request = purchaseRequest;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                PurchaseRequest purchaseRequest = this.request;
                StringBuilder sb = new StringBuilder();
                try {
                    HashMap<String, String> hashMap = new HashMap<>();
                    // The form carries the raw store response, its signature and a fixed "os"
                    // value.
                    hashMap.put("store_response", purchaseRequest.storeResponse);
                    hashMap.put("signature", purchaseRequest.signature);
                    AppState.update();
                    hashMap.put("os", "Android");
                    HttpURLConnection postURLConnection = purchaseRequest.postURLConnection(new URL("https://new-api.app.example/api/v2/wallet/buy"), hashMap);
                    // Only HTTP 200 produces a response; any other status leaves request.response
                    // as it was, which may be null.
                    if (postURLConnection.getResponseCode() == 200) {
                        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(postURLConnection.getInputStream()));
                        while (true) {
                            String readLine = bufferedReader.readLine();
                            if (readLine == null) {
                                break;
                            }
                            sb.append(readLine);
                        }
                        // A fresh BaseResponse2 is filled with response_code and response_message.
                        // A missing key throws JSONException, which leaves this new, partly empty
                        // object as the response.
                        purchaseRequest.response = new BaseResponse2();
                        JSONObject jSONObject = new JSONObject(sb.toString());
                        String string = jSONObject.getString("response_code");
                        String string2 = jSONObject.getString("response_message");
                        BaseResponse2 baseResponse2 = purchaseRequest.response;
                        baseResponse2.message = string2;
                        baseResponse2.responseCode = string;
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
                // The result is posted whether the call succeeded or failed; an exception other
                // than IOException or JSONException escapes run and skips this post.
                purchaseRequest.handler.post(new PurchaseTask(purchaseRequest, 1));
                return;
            default:
                PurchaseRequest finishedRequest = this.request;
                // Once the executor has terminated, for example after shutdownNow, the result is
                // dropped and no listener is called; a null listener is skipped as well.
                if (!finishedRequest.executor.isTerminated()) {
                    BaseResponse2 baseResponse22 = finishedRequest.response;
                    PurchaseResultHandler resultHandler = finishedRequest.listener;
                    if (resultHandler != null) {
                        resultHandler.onResponse(baseResponse22);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
