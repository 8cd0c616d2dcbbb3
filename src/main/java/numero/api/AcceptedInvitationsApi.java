/*
 * Fetches the accepted invitations as soon as the object is built. load runs on the inherited
 * single-thread executor: it POSTs an empty form, turns the JSON reply into a Result, and posts
 * that Result to the main thread. The answer is queued on the main looper. So when the object is
 * built on the main thread, a listener set right after construction is already in place when the
 * answer arrives. cancel shuts the executor down, and delivery checks that state before calling
 * the listener.
 */
package numero.api;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import numero.bean.UserInvitation;
import numero.util.UrlConstant;

import org.json.JSONArray;
import org.json.JSONObject;

/** Loads the invitations that friends accepted; the listener, set after construction, gets them on the main thread. */
public final class AcceptedInvitationsApi extends ApiRequest2 {
    public interface OnResponseListener {
        void onResponse(Result response);
    }

    /** The server's answer: success, and the accepted invitations. */
    public static final class Result {
        public boolean success;
        public final List<UserInvitation> data = new ArrayList<>();

        public boolean isSuccess() {
            return success;
        }

        public List<UserInvitation> getData() {
            return data;
        }
    }

    private OnResponseListener onResponseListener;

    public AcceptedInvitationsApi(Context context) {
        super(context);
        // The request is already queued when the constructor returns, and there is no separate
        // start call.
        executor.execute(this::load);
    }

    public void setOnResponseListener(OnResponseListener onResponseListener) {
        this.onResponseListener = onResponseListener;
    }

    /** Stops the request; its answer is then not delivered. */
    public void cancel(boolean mayInterrupt) {
        cancel();
    }

    private void load() {
        Result result = new Result();
        try {
            HttpURLConnection connection = postURLConnection(new URL(UrlConstant.ACCEPTED_INVITATIONS), new HashMap<>());
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                StringBuilder body = new StringBuilder();
                BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                for (String line; (line = reader.readLine()) != null; ) body.append(line);
                JSONObject root = new JSONObject(body.toString());
                // success is true only when response_code equals the string "1". If the key is
                // missing, getString throws, which leaves success false and the list empty.
                result.success = "1".equals(root.getString("response_code"));
                JSONArray list = root.optJSONArray("data");
                // The null check sits in the loop condition, so a missing or non-array data field
                // yields an empty list.
                for (int i = 0; list != null && i < list.length(); i++) {
                    UserInvitation invitation = new UserInvitation();
                    invitation.fromJson(list.getJSONObject(i));
                    result.data.add(invitation);
                }
            }
            connection.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A Result is always posted, even after a non-200 status or an exception. If parsing fails
        // partway through the list, the invitations read before the failure stay in data.
        handler.post(() -> {
            // isShutdown serves as the cancelled flag: once cancel has run, an answer that is
            // already queued is dropped.
            if (!executor.isShutdown() && onResponseListener != null) onResponseListener.onResponse(result);
        });
    }
}
