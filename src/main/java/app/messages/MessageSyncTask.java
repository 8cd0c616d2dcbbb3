/*
 * Carries out the two steps of a message sync for a MessageSyncService. The first fetches
 * undelivered messages on the service's executor, and the second clears the stored new-message
 * flag on the service's handler. The fetch step creates the clearing step itself, so the second
 * always follows the first.
 */
package app.messages;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public final class MessageSyncTask implements Runnable {
    /**
     * 0 selects the fetch step, and every other value selects the clearing step.
     */
    public final int action;
    public final MessageSyncService service;

    public MessageSyncTask(MessageSyncService messageSyncService, int i) {
        this.action = i;
        this.service = messageSyncService;
    }

    // action 0 fetches undelivered messages and then posts action 1, which clears the stored new-message flag
    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                MessageSyncService service = this.service;
                StringBuilder builder = new StringBuilder();
                try {
                    HttpURLConnection urlConnection = service.getURLConnection(new URL("https://api.messaging.example/api/v2/undelivered-messages"));
                    // Only a 200 response is read. Any other code skips the body but still reaches
                    // the clearing step.
                    if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        BufferedReader reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                        while (true) {
                            String line = reader.readLine();
                            if (line == null) {
                                break;
                            }
                            // readLine drops line breaks, so the body is joined into one line
                            // before parsing.
                            builder.append(line);
                        }
                        try {
                            // A malformed body is only printed, and the sync still moves on.
                            new JSONObject(builder.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Posted whether the request succeeded, returned another code or threw
                // IOException.
                service.handler.post(new MessageSyncTask(service, 1));
                return;
            }
            default: {
                MessageSyncService service = this.service;
                // isTerminated is true only after the executor has been shut down and has finished
                // its tasks. In that case the flag is left as it is.
                if (!service.executor.isTerminated()) {
                    service.activity.getSharedPreferences("new_msg", Context.MODE_PRIVATE).edit().putString("newMsg", "").apply();
                }
                return;
            }
        }
    }
}
