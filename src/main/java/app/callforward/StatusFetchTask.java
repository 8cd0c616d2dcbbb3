/*
 * Reads the forwarding settings in two runs of the same class. Mode 0 calls the server and stores
 * a ForwardStatus on the response. It then posts mode 1 to the handler, which gives the response
 * to the listener.
 */
package app.callforward;

import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/** Mode 0 fetches the forwarding settings into the request's response and posts mode 1, which delivers it. */
public final class StatusFetchTask implements Runnable {
    public final StatusRequest request;
    public final int mode;

    public StatusFetchTask(StatusRequest request, int mode) {
        this.request = request;
        this.mode = mode;
    }

    @Override
    public final void run() {
        if (mode == 0) {
            try {
                // Uses getURLConnection with no parameters, whereas the change call posts its
                // parameters.
                HttpURLConnection connection = request.getURLConnection(new URL("https://new-api.service.example/api/v2/call-forward/status"));
                // Shares ForwardChangeTask's envelope reading: a non-200 status gives null and
                // leaves data unset.
                JSONObject root = ForwardChangeTask.read(connection, request.response);
                if (root != null && root.has("data")) {
                    JSONObject data = root.getJSONObject("data");
                    ForwardStatus status = new ForwardStatus();
                    // The first three fields are required, and a missing one throws and drops the
                    // whole status. The dnd fields fall back to null, so an answer without them
                    // still gives a status.
                    status.forwardingEnabled = data.getString("forwarding_enabled");
                    status.forwardingNumber = data.getString("forwarding_number");
                    status.voicemailEnabled = data.getString("voicemail_enabled");
                    status.dndEnabled = data.optString("dnd_enabled", null);
                    status.dndNumber = data.optString("dnd_number", null);
                    status.dndVoicemailEnabled = data.optString("dnd_voicemail_enabled", null);
                    request.response.data = status;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Posted in every outcome, so the listener hears back even after a failure.
            request.handler.post(new StatusFetchTask(request, 1));
        } else if (!request.executor.isShutdown() && request.listener != null) {
            // Any mode but 0 delivers. Delivery is skipped after executor shutdown or when no
            // listener is set.
            request.listener.onResponse(request.response);
        }
    }
}
