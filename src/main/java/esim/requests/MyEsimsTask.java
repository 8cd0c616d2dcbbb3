/*
 * Fetches the client's own eSIMs for a MyEsimsRequest in two phases linked through that request.
 * Mode 0 requests the client eSIM list, turns the data array into a list of MyFullESims stored in
 * request.response, and posts a mode 1 copy to request.handler. Mode 1 passes the response to
 * request.listener unless cancel has shut the executor down.
 */
package esim.requests;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import numero.api.lormetro.model.MyFullESims;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.BaseResponse2;
import numero.api.ActivityCallback;

public final class MyEsimsTask implements Runnable {

    // 0 performs the request, any other value delivers the result
    private final int mode;
    private final MyEsimsRequest request;

    public MyEsimsTask(MyEsimsRequest myEsimsRequest, int i) {
        this.mode = i;
        this.request = myEsimsRequest;
    }

    @Override//java.lang.Runnable
    public final void run() {
        int i = this.mode;
        MyEsimsRequest myEsimsRequest = this.request;
        switch (i) {
            case 0:
                try {
                    URL url = new URL("https://new-api.telecom.example/api/v2/full-esim/client/esims");
                    HttpURLConnection urlConnection = myEsimsRequest.getURLConnection(url);
                    // Replies other than 200 are not parsed, so response keeps its value, which is
                    // null for a fresh request.
                    if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        String line;
                        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                        StringBuilder sb = new StringBuilder();
                        while (true) {
                            line = bufferedReader.readLine();
                            if (line == null) {
                                break;
                            }
                            sb.append(line);
                        }
                        // The response is set before parsing, so a parse failure leaves a partly
                        // filled object instead of null.
                        myEsimsRequest.response = new BaseResponse2();
                        JSONObject jsonObject = new JSONObject(sb.toString());
                        String responseCode = jsonObject.getString("response_code");
                        String responseMessage = jsonObject.getString("response_message");
                        myEsimsRequest.response.responseCode = responseCode;
                        myEsimsRequest.response.message = responseMessage;
                        ArrayList<MyFullESims> arrayList = new ArrayList<>();
                        // A missing data key is not an error: data becomes an empty list, so the
                        // listener still receives a list.
                        if (jsonObject.has("data")) {
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            // Each array element becomes one MyFullESims, in order, so an array of
                            // 3 objects gives a list of 3. A non-object element throws
                            // JSONException, and data is then never assigned.
                            for (int i2 = 0; i2 < jsonArray.length(); i2++) {
                                arrayList.add(MyFullESims.fromJson(jsonArray.getJSONObject(i2)));
                            }
                        }
                        myEsimsRequest.response.data = arrayList;
                    }
                } catch (IOException |
                         JSONException e) {
                    e.printStackTrace();
                }
                // Delivery is posted every time, including after a failure.
                myEsimsRequest.handler.post(new MyEsimsTask(myEsimsRequest, 1));
                break;
            default:
                // cancel makes this check true, so a cancelled request never calls back.
                if (!myEsimsRequest.executor.isShutdown()) {
                    BaseResponse2 baseResponse2 = myEsimsRequest.response;
                    ActivityCallback esimCallback = myEsimsRequest.listener;
                    if (esimCallback != null) {
                        esimCallback.onResponse(baseResponse2);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
