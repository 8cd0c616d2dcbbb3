/*
 * Runs the bundles lookup for a BundlesRequest in two phases that share state through that request
 * object. Mode 0 runs on the request's executor: it builds the query URL, reads and parses the
 * reply into request.response, then posts a mode 1 copy of itself to request.handler. Mode 1
 * passes the stored response to request.listener unless the executor has been shut down by cancel,
 * so a cancelled request never reaches its callback.
 */
package esim.requests;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import numero.api.lormetro.model.LormeTroBundlesResponse;

import org.json.JSONException;
import org.json.JSONObject;

import app.esim2.ESimLocationLevel;
import app.model.BaseResponse2;
import lormetro.checkout.DetailsCallbacks;

public final class BundlesTask implements Runnable {

    // 0 performs the request, any other value delivers the result
    private final int mode;
    private final BundlesRequest request;

    public BundlesTask(BundlesRequest request, int mode) {
        this.mode = mode;
        this.request = request;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int mode = this.mode;
        BundlesRequest request = this.request;
        switch (mode) {
            case 0:
                try {
                    StringBuilder builder = new StringBuilder();
                    builder.append("https://new-api.telecom.example/api/v3/full-esim/bundles?");
                    // The level picks the query key: REGION sends region_code and every other
                    // level sends country_code, so a region lookup with code XY ends in
                    // ?region_code=XY.
                    String codeKey = request.type == ESimLocationLevel.REGION ? "region_code" : "country_code";
                    builder.append(codeKey);
                    builder.append("=");
                    builder.append(request.regionOrCountryCode);
                    URL url = new URL(builder.toString());
                    HttpURLConnection urlConnection = request.getURLConnection(url);
                    // On any status other than 200 the response stays null, and the listener is
                    // later called with null.
                    if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                        StringBuilder sb = new StringBuilder();
                        while (true) {
                            String line = bufferedReader.readLine();
                            if (line == null) {
                                break;
                            }
                            sb.append(line);
                        }
                        // The response is assigned before parsing, so a JSONException on the
                        // following lines leaves a non-null response that holds only the fields
                        // set so far.
                        request.response = new BaseResponse2();
                        JSONObject jsonObject = new JSONObject(sb.toString());
                        Log.d("response:GetFullESimsBundlesApi", jsonObject.toString());
                        request.response.responseCode = jsonObject.getString("response_code");
                        request.response.message = jsonObject.getString("response_message");
                        request.response.data = LormeTroBundlesResponse.fromJson(jsonObject);
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
                // This is posted after success and failure alike, so the caller always gets one
                // delivery unless the request was cancelled.
                request.handler.post(new BundlesTask(request, 1));
                break;
            default:
                if (!request.executor.isShutdown()) {
                    BaseResponse2 response = request.response;
                    DetailsCallbacks callback = request.listener;
                    if (callback != null) {
                        callback.onResult(response);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
