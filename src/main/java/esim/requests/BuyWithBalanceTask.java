/*
 * Buys an eSIM bundle with account balance for a PaymentTask2 in two phases that pass data through
 * that request. Mode 0 posts the country code, the bundle id and an optional hidden offer token as
 * a multipart form. It parses the JSON reply into request.response and posts a mode 1 copy to
 * request.handler. Mode 1 gives that response to request.listener.onResponse.
 */
package esim.requests;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.linphone.mediastream.Log;

import app.model.BaseResponse2;

public final class BuyWithBalanceTask implements Runnable {

    // 0 performs the request, any other value delivers the result
    private final int mode;
    private final PaymentTask2 request;

    public BuyWithBalanceTask (PaymentTask2 request, int mode) {
        this.mode = mode;
        this.request = request;
    }

    @Override
    public final void run () {
        int i = mode;
        PaymentTask2 request = this.request;
        switch (i) {
            case 0:
                StringBuilder response = new StringBuilder();
                try {
                    URL url = new URL("https://new-api.telecom.example/api/v2/full-esim/buy-with-balance");
                    HashMap<String, String> body = new HashMap<>();
                    body.put("full_esim_country_code", request.countryCode);
                    body.put("bundle_id", request.bundleId);
                    // The token is sent only when present; a null token leaves the field out of
                    // the form entirely.
                    if (request.hiddenOfferToken != null) {
                        body.put("hidden_offer_token", request.hiddenOfferToken);
                    }
                    HttpURLConnection urlConnection = request.postMultipartURLConnection(url, body, null);
                    int responseCode = urlConnection.getResponseCode();
                    // On any status other than 200 nothing is parsed, and request.response is left
                    // as it was.
                    if (responseCode == 200) {
                        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                        while (true) {
                            String readLine = bufferedReader.readLine();
                            if (readLine == null) {
                                break;
                            }
                            response.append(readLine);
                        }

                        request.response = new BaseResponse2();
                        Log.d("response =>" + response);
                        JSONObject jsonObject = new JSONObject(response.toString());
                        String responseCode1 = jsonObject.getString("response_code");
                        // Here response_message is optional: without it the message becomes an
                        // empty string instead of throwing. response_code is still required and
                        // throws JSONException when absent.
                        String message = "";
                        if (jsonObject.has("response_message")) {
                            message = jsonObject.getString("response_message");
                        }
                        request.response.responseCode=responseCode1;
                        request.response.message = message;
                    }
                    // Disconnect runs only when nothing above threw.
                    urlConnection.disconnect();
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
                // The delivery step is posted whether the request succeeded or failed.
                request.handler.post(new BuyWithBalanceTask(request, 1));
                break;

            default:
                // Delivers the response through the handler
                if (!request.executor.isTerminated()) {
                    if (request.listener != null) {
                        request.listener.onResponse(request.response);
                    }
                    return;
                }
                break;
        }

    }
}
