package app.esim.remote;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import numero.api.ActivityCallback;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.BaseResponse2;

/**
 * Kind 0 POSTs new_number on the executor and parses the reply into owner.response, then posts
 * kind 1 to the handler. Kind 1 gives the listener that response, unless the executor is shut
 * down.
 */
public final class ChangeNumberTask implements Runnable {
    public final int kind;
    public final ChangeNumberClient owner;

    public ChangeNumberTask(ChangeNumberClient owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ChangeNumberClient changeNumberClient = this.owner;
                StringBuilder stringBuilder = new StringBuilder();
                try {
                    URL url = new URL("https://new-api.numeroesim.com/api/v2/change-number");
                    HashMap map = new HashMap();
                    // The value is sent exactly as given, with no null check or plus-sign removal.
                    map.put("new_number", changeNumberClient.newNumber);
                    HttpURLConnection connection = changeNumberClient.postURLConnection(url, map);
                    if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                        while (true) {
                            String responseLine = bufferedReader.readLine();
                            if (responseLine == null) {
                                break;
                            } else {
                                stringBuilder.append(responseLine);
                            }
                        }
                        // Created after the body is read but before it is parsed. A parse failure
                        // leaves a BaseResponse2 with no code or message, while a non-200 reply
                        // leaves response untouched.
                        changeNumberClient.response = new BaseResponse2();
                        JSONObject responseJson = new JSONObject(stringBuilder.toString());
                        String responseCode = responseJson.getString("response_code");
                        String responseMessage = responseJson.getString("response_message");
                        changeNumberClient.response.responseCode = responseCode;
                        changeNumberClient.response.message = responseMessage;
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
                changeNumberClient.handler.post(new ChangeNumberTask(changeNumberClient, 1));
                break;
            default:
                ChangeNumberClient changeNumberClient2 = this.owner;
                // Skips the callback once the executor is shut down.
                if (!changeNumberClient2.executor.isShutdown()) {
                    BaseResponse2 baseResponse2 = changeNumberClient2.response;
                    ActivityCallback onPostExecuteListener = changeNumberClient2.listener;
                    if (onPostExecuteListener != null) {
                        onPostExecuteListener.onResponse(baseResponse2);
                    }
                }
                break;
        }
    }
}
