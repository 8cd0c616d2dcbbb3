/*
 * Runnable used by SocialMediaNumbersLoader in two modes. Mode 0 runs on the loader's executor: it
 * requests the social-media numbers for the loader's platform id, parses the JSON reply into
 * loader.response, and posts a mode 1 task to loader.handler. Any other mode runs on that handler
 * and passes loader.response to the callback, unless the executor has terminated. The two tasks
 * share state only through the loader's fields.
 */
package socialmedia.numbers;

import app.model.BaseResponse2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class SocialMediaFetchTask implements Runnable {
    public final int mode;
    public final SocialMediaNumbersLoader loader;

    public SocialMediaFetchTask(SocialMediaNumbersLoader loader, int mode) {
        this.mode = mode;
        this.loader = loader;
    }

    @Override
    public final void run() {
        // Mode 0 is the background fetch; every other value is treated as the delivery step.
        switch (mode) {
            case 0:
                loaderFetchNumbers(loader);
                return;
            default:
                SocialMediaNumbersLoader loader = this.loader;
                // Delivery is skipped once the loader's executor has terminated.
                if (loader.executor.isTerminated()) return;
                BaseResponse2 baseResponse = loader.response;
                if (loader.callback != null) {
                    loader.callback.onResponse(baseResponse);
                }
                return;
        }
    }


    private static void loaderFetchNumbers(SocialMediaNumbersLoader loader) {
        BufferedReader reader;
        String line;
        StringBuilder stringBuilder = new StringBuilder();

        try {
            String url;
            URL urlPath;
            url = "https://api.service.example/api/v2/phone-number/social-media-numbers?platform_id=" + loader.platformId;
            urlPath = new URL(url);

            HttpURLConnection conn = loader.getURLConnection(urlPath);

            // Only a 200 status creates loader.response; any other status leaves it unchanged
            // (null on a fresh loader), and delivery is still posted.
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                loader.response = new BaseResponse2();
                reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));

                while ((line = reader.readLine()) != null) {
                    stringBuilder.append(line);
                }

                JSONObject response = new JSONObject(stringBuilder.toString());
                // getString throws JSONException when a key is missing, which leaves
                // loader.response partly filled and skips the rest of the parse.
                String responseCode = response.getString("response_code");
                loader.response.responseCode = responseCode;

                String responseMessage = response.getString("response_message");

                loader.response.message = responseMessage;

                JSONObject data = response.getJSONObject("data");
                SocialMediaNumbersResponse socialMediaNumbersResponse = new SocialMediaNumbersResponse();
                // fromJson appends to countries, so it must be a non-null list; numbers and
                // dalreMex stay null unless the keys are present.
                socialMediaNumbersResponse.numbers = null;
                socialMediaNumbersResponse.dalreMex = null;
                socialMediaNumbersResponse.countries = new ArrayList<>();
                socialMediaNumbersResponse.fromJson(data);

                loader.response.data = socialMediaNumbersResponse;
            }

        } catch (IOException | JSONException e) {
            // Errors are only printed; whatever response exists at this point is still delivered
            // below.
            e.printStackTrace();
        }
        // Reached after success and after any caught IOException or JSONException, so the callback
        // runs on the handler's thread in both cases.
        loader.handler.post(new SocialMediaFetchTask(loader, 1));
    }
}
