/*
 * Runs twice for each submission. Kind 0 posts the code as the form field "code" and writes the
 * server's answer into request.result. It then posts a kind-1 task to the request's handler, even
 * after an error. Kind 1 delivers that same result object, so a non-200 status or a failure leaves
 * it with whatever it held before.
 */
package links;

import numero.api.ApiRequest2;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import org.json.JSONObject;

import app.model.BaseResponse2;

/**
 * Kind 0, on the request's executor: posts the code and fills the request's result (data: a
 * LinkResult with the server's message); kind 1, on the main thread: hands the result to the
 * request's callback, unless the request was cancelled.
 */
public final class SubmitLinkTask implements Runnable {
    public final SubmitLinkRequest request;
    public final int kind;

    public SubmitLinkTask(SubmitLinkRequest request, int kind) {
        this.request = request;
        this.kind = kind;
    }

    @Override
    public void run() {
        SubmitLinkRequest request = this.request;
        if (kind == 1) {
            // A shut-down executor marks the request as cancelled, so a late answer is dropped.
            if (request.callback != null && !request.executor.isShutdown()) {
                request.callback.onResponse(request.result);
            }
            return;
        }
        // The result has to exist before the task runs; this code fills in its fields but never
        // creates it.
        BaseResponse2 result = request.result;
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("code", request.link);
            HttpURLConnection connection = request.postURLConnection(new URL("https://new-api.numeroesim.com/api/v2/settings/link-web-account"), params);
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                // getString throws when response_code or response_message is missing; the catch
                // then logs it, and the result keeps only the fields already set.
                JSONObject json = new JSONObject(ApiRequest2.readBody(connection));
                result.responseCode = json.getString("response_code");
                result.message = json.getString("response_message");
                LinkResult linkResult = new LinkResult();
                linkResult.message = result.message;
                result.data = linkResult;
            }
            connection.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Posted outside the try, so delivery is always attempted.
        request.handler.post(new SubmitLinkTask(request, 1));
    }
}
