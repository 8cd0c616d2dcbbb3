/*
 * Loads the eSIM landing data for a LandingRequest in two phases that share state through that
 * request. Mode 0 fetches the landing endpoint and stores the response code, the message and the
 * parsed data object in request.response. It then posts a mode 1 copy to request.handler. Mode 1
 * passes the response to request.listener, a LormeTroCountriesController, unless the executor has
 * been shut down.
 */
package esim.requests;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

import app.esim2.ESimLandingData;
import app.model.BaseResponse2;
import ui.lormetro.list.LormeTroCountriesController;

public final class LandingFetchTask implements Runnable {

    // 0 performs the request, any other value delivers the result
    private final int mode;
    private final LandingRequest request;

    public LandingFetchTask(LandingRequest request, int mode) {
        this.mode = mode;
        this.request = request;
    }

    @Override//java.lang.Runnable
    public final void run() {
        LandingRequest request = this.request;
        switch (this.mode) {
            case 0:
                try {
                    URL url = new URL("https://new-api.telecom.example/api/v2/full-esim/landing");
                    HttpURLConnection urlConnection = request.getURLConnection(url);
                    int responseCode = urlConnection.getResponseCode();
                    Log.d("response ", " : responseCode--> " + responseCode);
                    // Only a 200 reply is parsed; any other status leaves response with its prior
                    // value.
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                        StringBuilder stringBuilder = new StringBuilder();
                        while (true) {
                            String readLine = bufferedReader.readLine();
                            if (readLine == null) {
                                break;
                            }
                            stringBuilder.append(readLine);
                        }
                        // The response is created before parsing, so a malformed body still yields
                        // a non-null response that lacks the fields after the failing step.
                        request.response = new BaseResponse2();
                        JSONObject jSONObject = new JSONObject(stringBuilder.toString());
                        String code = jSONObject.getString("response_code");
                        String message = jSONObject.getString("response_message");
                        request.response.responseCode = code;
                        request.response.message = message;
                        // Both data and its countries array are required: if either is absent a
                        // JSONException is thrown, leaving code and message set but data unset.
                        jSONObject = jSONObject.getJSONObject("data");
                        Log.d("response ", " : response--> " + jSONObject.getJSONArray("countries"));
                        request.response.data = ESimLandingData.fromJson(jSONObject);
                    }
                } catch (IOException |
                         JSONException e) {
                    e.printStackTrace();
                }
                // Delivery is posted after success, after a non-200 status and after a caught
                // exception alike, so the listener may receive null.
                request.handler.post(new LandingFetchTask(request, 1));
                break;
            default:
                // Once the executor is shut down the result is dropped without any callback.
                if (!request.executor.isShutdown()) {
                    BaseResponse2 response = request.response;
                    LormeTroCountriesController listener = request.listener;
                    if (listener != null) {
                        listener.onResult(response);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
