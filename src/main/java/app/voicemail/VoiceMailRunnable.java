package app.voicemail;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.BaseResponse2;

/**
 * Runs the voicemail forward status change (mode 0) and delivers its result (any other mode).
 */
public final class VoiceMailRunnable implements Runnable {
    public final int mode;
    public final VoiceMailChangeRequest request;

    public VoiceMailRunnable(VoiceMailChangeRequest request, int mode) {

        this.mode = mode;
        this.request = request;
    }

    /**
     * In mode 0 sends the request and stores the response in the request's result,
     * then posts the delivery; otherwise hands the result to the listener.
     */
    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // The response is written into the request's existing result object; if that is
                // null, a successful parse throws.
                BaseResponse2 result = request.result;
                StringBuilder responseBuilder = new StringBuilder();

                try {
                    // Create a URL object using the API endpoint.
                    URL url = new URL("https://new-api.service.example/api/v2/call-forward/change-voicemail-forward-status");

                    // Create a map to hold the request parameters.
                    HashMap<String, String> params = new HashMap<>();
                    params.put("enable", request.enabled);
                    params.put("call_end_reason", request.endReason);

                    // Any status other than 200 leaves the result unchanged and is still delivered
                    // below.
                    HttpURLConnection conn = request.postURLConnection(url, params);

                    // If the response code is 200 (HTTP OK), read the response data and store it in the result.
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        // Read the response data from the input stream.
                        BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                        String line;
                        while ((line = reader.readLine()) != null) {
                            responseBuilder.append(line);
                        }

                        // Parse the JSON response data and set the response message and code.
                        try {
                            JSONObject jsonResponse = new JSONObject(responseBuilder.toString());
                            String responseCode = jsonResponse.getString("response_code");
                            String message = jsonResponse.getString("response_message");
                            result.message = message;
                            result.responseCode = responseCode;
                        } catch (JSONException e) {
                            // A malformed body or missing key leaves message and response code
                            // unset rather than failing the delivery.
                            e.printStackTrace();
                        }
                    }
                } catch (IOException e) {
                    // If an IOException occurs, print the stack trace.
                    e.printStackTrace();
                }

                // Post the result delivery through the request's handler.
                request.handler.post(new VoiceMailRunnable(request, 1));
                break;
            default:
                // If the result is not null, executor is not null and not shutdown and listener is not null, inform the listener that the result is available.
                if (request.result != null && request.executor != null && !request.executor.isShutdown() && request.listener != null) {
                    request.listener.onResponse(request.result);
                }
                break;
        }
    }
}
