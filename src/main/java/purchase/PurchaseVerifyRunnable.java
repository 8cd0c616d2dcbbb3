/*
 * A two-phase runnable: kind 1 does the network work off the main thread, then posts a kind 0 copy
 * to the task's handler to deliver the result. Kind 1 posts a form with eSIM id, package id,
 * purchase JSON, signature and extra data. On HTTP 200 it copies code and message into the task's
 * shared response. Errors are only logged, and delivery still happens with whatever the response
 * holds.
 */
package purchase;

import numero.api.ApiRequest2;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Kind 1 sends the purchase of a {@link PurchaseVerifyTask} on its executor and posts kind 0, which
 * hands the response to the task's listener on the main thread.
 */
public final class PurchaseVerifyRunnable implements Runnable {
    public final PurchaseVerifyTask task;
    public final int kind;

    public PurchaseVerifyRunnable(PurchaseVerifyTask task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            try {
                HashMap<String, String> params = new HashMap<>();
                params.put("esim_id", task.esimId);
                params.put("package_id", task.packageId);
                params.put("payment_json", task.paymentJson);
                params.put("signature", task.signature);
                params.put("extra_data", task.extraData);
                HttpURLConnection conn = task.postURLConnection(
                        new URL("https://new-api.numeroesim.com/api/v2/data-esim/client/top-up/google-verify"), params);
                // Non-200 statuses leave the response unchanged, so the listener sees its default
                // fields.
                if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    JSONObject json = new JSONObject(ApiRequest2.readBody(conn));
                    task.response.responseCode = json.getString("response_code");
                    task.response.message = json.optString("response_message");
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            task.handler.post(new PurchaseVerifyRunnable(task, 0));
        } else if (!task.executor.isShutdown() && task.listener != null) {
            task.listener.onResponse(task.response);
        }
    }
}
