/*
 * Loads one page of notifications in two phases chosen by kind. Phase 0 replaces the loader's
 * result with a fresh one and GETs the list for the loader's page and limit. It parses the data
 * object into a NotificationsList, stores its unread count in preferences, and posts phase 1 to
 * the handler. Phase 1 hands the result to the loader's listener while the executor exists and is
 * not shut down.
 */
package numero.api;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import app.model.BaseResponse2;
import notification.model.NotificationsList;

import org.json.JSONException;
import org.json.JSONObject;

public final class NotificationFetchTask implements Runnable {
    public final NotificationListLoader owner;
    public final int kind;

    public NotificationFetchTask(NotificationListLoader owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                StringBuilder sb = new StringBuilder();
                // The result is recreated before the request, so a failed fetch still delivers a
                // non-null BaseResponse2 without parsed fields.
                this.owner.result = new BaseResponse2();
                NotificationListLoader owner = this.owner;
                try {
                    // Example: page 2 and limit 20 give the query page=2&limit=20 on the list
                    // endpoint.
                    URL url = new URL("https://new-api.numeroesim.com/api/v2/notification/list?page=" + owner.page + "&limit=" + owner.limit);
                    HttpURLConnection conn = owner.getURLConnection(url);

                    int status = conn.getResponseCode();

                    if (status == 200){
                        BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));

                        String line;
                        while ((line = br.readLine()) != null) {
                            sb.append(line);
                        }

                        try {
                            JSONObject jobj = new JSONObject(sb.toString());
                            String response_message = jobj.getString("response_message");
                            String response_code = jobj.getString("response_code");

                            owner.result.responseCode = response_code;
                            owner.result.message = response_message;
                            JSONObject jdata = jobj.getJSONObject("data");
                            NotificationsList notList = new NotificationsList();
                            // The list gets an empty ArrayList before parse is called, so parsing
                            // starts from an empty list.
                            notList.notifications = new ArrayList<>();
                            notList.parse(jdata);

                            // The unread count is saved only after the list parses, so a parse
                            // failure leaves the stored count unchanged.
                            owner.result.data = notList;
                            // keep the unread count for the badge
                            owner.prefs.edit().putInt("notific", notList.unreadCount).apply();

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Phase 1 is posted after caught failures too, so the listener is also told about
                // them.
                owner.handler.post(new NotificationFetchTask(owner, 1));
                break;
            }
            default:
                if (this.owner.listener != null
                        && this.owner.executor != null
                        && !this.owner.executor.isShutdown()) {
                    BaseResponse2 finalRes = owner.result;
                    NumbersCallback listener = owner.listener;

                    if (listener != null) {
                        listener.onResponse(finalRes);
                    }
                }
                break;
        }
    }
}
