/*
 * Runnable with two steps chosen by action, working on a VerificationRequestApi. Action 0 runs on
 * the executor. It posts the mobile number, channel, recaptcha token and SIM country code to the
 * send-verification-code endpoint, copies response_code and response_message from a 200 reply into
 * the request's response object, and then posts action 1 to the handler. Action 1 passes that
 * object to listener unless the executor is terminated.
 */
package numero.api;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import numero.assistant.callbacks.VerificationCallback;
import numero.assistant.callbacks.VerificationMethod;
import app.model.BaseResponse2;

import org.json.JSONException;
import org.json.JSONObject;
import org.linphone.mediastream.Log;

public final class SendVerificationCodeTask implements Runnable {
    public final int action;
    public final VerificationRequestApi api;

    public SendVerificationCodeTask(VerificationRequestApi verificationRequestApi, int i) {
        this.action = i;
        this.api = verificationRequestApi;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.action;
        VerificationRequestApi verificationRequestApi = this.api;
        if (i == 0) {
            // response is final and created with the request, so the listener always gets a
            // non-null object; on failure its code and message are simply not filled.
            BaseResponse2 result = verificationRequestApi.response;
            try {
                URL url = new URL("https://api.mobile-carrier.example/api/v2/auth/send-verification-code");
                HashMap<String, String> map = new HashMap<>();
                map.put("mobile", verificationRequestApi.mobile);
                // Any channel other than WhatsApp is sent as sms.
                map.put("type", verificationRequestApi.channel == VerificationMethod.WhatsApp ? "whatsappv2" : "sms");
                map.put("g-recaptcha-response", verificationRequestApi.recaptchaToken);
                map.put("sim_country_code", verificationRequestApi.simCountryCode);

                HttpURLConnection connection = verificationRequestApi.postURLConnection(url, map);

                // Non-200 statuses skip parsing and leave response unchanged.
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                    StringBuilder responseBuilder = new StringBuilder();
                    while (true) {
                        String responseLine = reader.readLine();

                        if (responseLine == null) {

                            break;
                        }
                        responseBuilder.append(responseLine);
                    }
                    Log.d("confirmMobileNumber response =>" + responseBuilder);
                    JSONObject root = new JSONObject(responseBuilder.toString());
                    // Both keys are read before either field is assigned, so a missing key leaves
                    // both fields untouched.
                    String code = root.getString("response_code");
                    String message = root.getString("response_message");
                    result.responseCode = code;
                    result.message = message;
                    connection.disconnect();
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            // Posted after the try, so delivery follows both parsed replies and caught IOException
            // or JSONException.
            verificationRequestApi.handler.post(new SendVerificationCodeTask(verificationRequestApi, 1));
        } else if (!verificationRequestApi.executor.isTerminated()) {
            BaseResponse2 baseResponse2 = verificationRequestApi.response;
            VerificationCallback verificationCallback = verificationRequestApi.listener;
            if (verificationCallback != null) {
                verificationCallback.onResponse(baseResponse2);
            }
        }
    }
}
