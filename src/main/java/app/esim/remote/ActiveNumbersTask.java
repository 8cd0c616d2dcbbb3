/*
 * Runs both halves of the active-numbers request, and kind picks which half. Kind 0 runs on the
 * client's executor: it GETs the endpoint, reads the body, parses it into a BaseResponse2 holding
 * a MyNumbersList, and stores that in owner.response. It then posts a kind 1 task to the client's
 * handler. That task hands owner.response to the listener. The two halves share state only through
 * the owner's response field, so the fetch must finish its write before the post.
 */
package app.esim.remote;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import numero.api.ActivityCallback;
import numero.velnovan.numbers.my_numbers.active.MyNumbersList;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.BaseResponse2;

public final class ActiveNumbersTask implements Runnable {
    /**
     * 0 means the background fetch. Any other value means delivery to the listener.
     */
    public final int kind;
    public final ActiveNumbersClient owner;

    public ActiveNumbersTask(ActiveNumbersClient owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        StringBuilder stringBuilder;
        String responseMessage;
        String responseCode;
        BaseResponse2 baseResponse2;
        switch (this.kind) {
            case 0:
                ActiveNumbersClient activeNumbersClient = this.owner;
                stringBuilder = new StringBuilder();
                try {
                    HttpURLConnection connection = activeNumbersClient.getURLConnection(new URL("https://new-api.numeroesim.com/api/v2/my-active-numbers-dial"));
                    // On any status other than 200, response is not touched, and the listener
                    // still gets whatever it held, null on a first run.
                    if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        // Created before parsing. A JSON failure therefore leaves a BaseResponse2
                        // with unset fields instead of null.
                        activeNumbersClient.response = new BaseResponse2();
                        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                        // Lines are joined with no separator, so the JSON must not depend on
                        // newlines.
                        while (true) {
                            String responseLine = bufferedReader.readLine();
                            if (responseLine == null) {
                                break;
                            } else {
                                stringBuilder.append(responseLine);
                            }
                        }
                        try {
                            JSONObject responseJson = new JSONObject(stringBuilder.toString());
                            // getJSONObject and getString throw when a key is missing. A reply
                            // lacking data, response_code or response_message skips all the
                            // assignments below.
                            JSONObject data = responseJson.getJSONObject("data");
                            responseCode = responseJson.getString("response_code");
                            responseMessage = responseJson.getString("response_message");
                            MyNumbersList myNumbersList = new MyNumbersList();
                            // The list must exist before fromJson fills it from data.
                            myNumbersList.myNumbers = new ArrayList<>();
                            myNumbersList.fromJson(data);
                            Log.d("response", "doInBackground: get_my_active_numbers_dial==>" + stringBuilder);
                            baseResponse2 = activeNumbersClient.response;
                            baseResponse2.responseCode = responseCode;
                            baseResponse2.message = responseMessage;
                            baseResponse2.data = myNumbersList;
                        } catch (JSONException e) {
                            Log.d("response", "doInBackground: get_my_active_numbers_dial==>" + stringBuilder);
                            e.printStackTrace();
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Posted after success, after a non-200 reply and after a caught IOException
                // alike, so the listener hears back in each of these cases.
                activeNumbersClient.handler.post(new ActiveNumbersTask(activeNumbersClient, 1));
                break;
            default:
                ActiveNumbersClient activeNumbersClient2 = this.owner;
                // Delivery is skipped once the executor has terminated.
                if (!activeNumbersClient2.executor.isTerminated()) {
                    baseResponse2 = activeNumbersClient2.response;
                    ActivityCallback onPostExecuteListener = activeNumbersClient2.listener;
                    if (onPostExecuteListener != null) {
                        onPostExecuteListener.onResponse(baseResponse2);
                    }
                }
                break;
        }

    }
}
