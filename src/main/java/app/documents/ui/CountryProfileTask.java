/*
 * Runs one country profile request on the request's executor and posts the outcome back through
 * the request's handler. The request object carries all shared state: the URL builder, the
 * connection, the result field this task writes and the callback it reads on the main thread.
 */
package app.documents.ui;

import android.util.Log;
import numero.api.ApiRequest2;

import org.json.JSONObject;

import java.net.HttpURLConnection;

import app.model.BaseResponse2;
import app.model.RequiredDocsHolder;
import numero.api.CountryProfileRequest;

/**
 * Loads the documents a country asks for (its notes, file rules and text rules) on the request's
 * executor, then hands the answer, with a {@link RequiredDocsHolder} as data, to the request's
 * callback on the main thread; null when the server could not be read.
 */
public final class CountryProfileTask implements Runnable {
    public final CountryProfileRequest request;

    public CountryProfileTask(CountryProfileRequest request) {
        this.request = request;
    }

    @Override
    public void run() {
        // request.result is written only after a 200 status with parseable JSON; otherwise the
        // callback receives whatever result held before.
        try {
            HttpURLConnection connection = request.getURLConnection(request.buildCountryProfileUrl());
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                JSONObject json = new JSONObject(ApiRequest2.readBody(connection));
                BaseResponse2 result = new BaseResponse2();
                result.responseCode = json.getString("response_code");
                // The message is optional and becomes an empty string when missing, unlike
                // "response_code", whose absence throws.
                result.message = json.optString("response_message", "");
                JSONObject data = json.optJSONObject("data");
                // Without "required_docs" the result has null data, yet it still replaces
                // request.result.
                if (data != null && data.has("required_docs")) {
                    RequiredDocsHolder holder = new RequiredDocsHolder();
                    holder.documents = CountryProfileRequest.parseRequiredDocs(data.getJSONObject("required_docs"));
                    result.data = holder;
                }
                request.result = result;
            }
            connection.disconnect();
        } catch (Exception e) {
            Log.e("CountryProfile", "request failed", e);
        }
        request.handler.post(() -> {
            // Skipped once the executor has been shut down, so a closed screen gets no callback.
            if (!request.executor.isShutdown() && request.callback != null) {
                request.callback.onResponse(request.result);
            }
        });
    }
}
