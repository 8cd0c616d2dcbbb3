/*
 * A two-phase runnable for a TopUpTask: kind 2 posts eSIM id, package id and payment method off
 * the main thread, then posts a kind 0 copy to the handler to deliver the task's shared response.
 * On HTTP 200 it copies code and message, plus data.url when present, which is how a card payment
 * returns its page address. Failures are logged and the response is still delivered.
 */
package purchase;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import numero.api.ApiRequest2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Kind 2 sends the top-up of a {@link TopUpTask} on its executor and posts kind 0, which hands the
 * response to the task's listener on the main thread.
 */
public final class TopUpRunnable implements Runnable {
    public final TopUpTask task;
    public final int kind;

    public TopUpRunnable(TopUpTask task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            try {
                HashMap<String, String> params = new HashMap<>();
                params.put("esim_id", task.esimId);
                params.put("package_id", task.packageId);
                params.put("payment_method", task.paymentMethod);
                HttpURLConnection conn = task.postURLConnection(
                        new URL("https://new-api.numeroesim.com/api/v2/data-esim/client/top-up"), params);
                if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    JSONObject json = new JSONObject(ApiRequest2.readBody(conn));
                    task.response.responseCode = json.getString("response_code");
                    task.response.message = json.optString("response_message");
                    JSONObject data = json.optJSONObject("data");
                    // With no data object or no url key, data stays unset, so a balance top-up
                    // delivers only code and message.
                    if (data != null && data.has("url")) {
                        task.response.data = data.getString("url");
                    }
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            task.handler.post(new TopUpRunnable(task, 0));
        } else if (!task.executor.isShutdown() && task.listener != null) {
            task.listener.onResponse(task.response);
        }
    }
}
