/*
 * The constructor stores the five texts and at once queues send on the executor, so each instance
 * reports exactly once with no further call. send posts only the non-empty fields, drains the
 * reply body on 200 and disconnects. All errors are printed and dropped, and no caller is told the
 * outcome.
 */
package tracking;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import numero.api.ApiRequest2;

/**
 * Reports a push notification that has no record on the server (no notification id) once it was
 * opened: its title, message, image, button text and action, each only when set.
 */
public final class FirebaseTraceSender extends ApiRequest2 {
    public final String title, message, offerImage, buttonText, action;

    public FirebaseTraceSender(Context context, String title, String message, String offerImage, String buttonText, String action) {
        super(context);
        this.title = title;
        this.message = message;
        this.offerImage = offerImage;
        this.buttonText = buttonText;
        this.action = action;
        executor.execute(this::send);
    }

    private void send() {
        try {
            // Keys are left out rather than sent empty: a notification with only a title sends
            // just title.
            Map<String, String> params = new HashMap<>();
            putIfSet(params, "title", title);
            putIfSet(params, "message", message);
            putIfSet(params, "offer_image", offerImage);
            putIfSet(params, "button_text", buttonText);
            putIfSet(params, "action", action);
            HttpURLConnection conn = postURLConnection(new URL("https://api.service-host.example/api/v2/notification/firebase-trace"), params);
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                while (reader.readLine() != null) {
                    // the answer carries nothing the app uses
                }
            }
            conn.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * null and empty are treated alike; whitespace-only text such as " " is still sent.
     */
    private static void putIfSet(Map<String, String> params, String key, String value) {
        if (value != null && !value.isEmpty()) {
            params.put(key, value);
        }
    }
}
