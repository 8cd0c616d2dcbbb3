/*
 * Runs one hidden-offer details request for an OfferDetailsRepository and passes the result back
 * to it. A kind 0 task runs on the repository's executor. It opens a connection through
 * getURLConnection using the repository's offer token, parses the JSON body into a new
 * BaseResponse2 stored in repository.response, and then posts a kind 1 task to repository.handler.
 * The kind 1 task reads that shared field and hands it to repository.listener, unless the executor
 * has been shut down.
 */
package numero.api.offer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import brivaren.ui.LiveDataCallback;
import app.draromex.HiddenOffer;
import app.model.BaseResponse2;

import org.json.JSONException;
import org.json.JSONObject;

// kind 0 fetches the offer details in the background, kind 1 delivers the result.
public final class OfferDetailsFetchTask implements Runnable {
    public final int kind;
    public final OfferDetailsRepository owner;
    public OfferDetailsFetchTask(OfferDetailsRepository owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }
    @Override
    public final void run()  {
        switch (kind) {
            case 0: {
                OfferDetailsRepository repository = owner;
                repository.getClass();
                StringBuilder stringBuilder = new StringBuilder();
                HttpURLConnection connection;
                try {
                    String urlLink =
                            "https://api.service.example/api/v2/hidden-offer/details?offer_token="
                                    + repository.offerToken;
                    URL url = new URL(urlLink);
                    connection = repository.getURLConnection(url);
                    // Any status other than 200 skips parsing and leaves repository.response as it
                    // was, which is null for a new repository, and that value is still delivered.
                    int responseCode = connection.getResponseCode();
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        InputStream inputStream = connection.getInputStream();
                        BufferedReader buffer =
                                new BufferedReader(new InputStreamReader(inputStream));
                        String inputLine;
                        while ((inputLine = buffer.readLine()) != null) {
                            stringBuilder.append(inputLine);
                        }
                        // The response is replaced before parsing, so a JSONException from a later
                        // line still leaves this partly filled object in place to be delivered.
                        repository.response = new BaseResponse2();
                        JSONObject rootObject = new JSONObject(stringBuilder.toString());
                        // response_code and response_message are required, because getString
                        // throws JSONException when either is missing, and that also skips every
                        // optional field below.
                        String responseCodeRoot = rootObject.getString("response_code");
                        String responseMessage = rootObject.getString("response_message");
                        BaseResponse2 response = repository.response;
                        response.responseCode = responseCodeRoot;
                        response.message = responseMessage;
                        // error_type and response_message_details are optional; when they are
                        // absent, this code leaves detail and status unset.
                        if (rootObject.has("error_type")) {
                            response =
                                    repository.response;
                            response.detail = rootObject.getString("error_type");
                        }
                        if (rootObject.has("response_message_details")) {
                            response =
                                    repository.response;
                            response.status = rootObject.getString("response_message_details");
                        }
                        // HiddenOffer.fromJson runs only when a data block is present; otherwise
                        // response.data stays as it was created.
                        if (rootObject.has("data")) {
                            JSONObject dataObject = rootObject.getJSONObject("data");
                            response = repository.response;
                            response.data = HiddenOffer.fromJson(dataObject);
                        }
                    }
                } catch (IOException | JSONException e) {
                    // Only IOException and JSONException are caught, and after either one the
                    // delivery step below still runs.
                    e.printStackTrace();
                }
                // Posting instead of calling the listener here moves delivery onto the handler, so
                // the listener is not called from the executor thread.
                repository.handler.post(new OfferDetailsFetchTask(repository, 1));
                return;
            }
            default: {
                OfferDetailsRepository repository = owner;
                // A shut-down executor, as after cancel(), means the result is dropped rather than
                // delivered.
                if (!repository.executor.isShutdown()) {
                    BaseResponse2 response = repository.response;
                    LiveDataCallback callback = repository.listener;
                    // If no listener has been set by the time this runs, the result is dropped
                    // without notice.
                    if (callback != null) {
                         callback.onResponse(response);
                    }
                }
                return;
            }
        }
    }
}
