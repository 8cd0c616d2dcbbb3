/*
 * Deletes the account in two phases chosen by kind. Phase 0 posts an empty parameter map to the
 * delete endpoint. On status 200 it stores the reply's code and message in a fresh result on the
 * request. It then posts phase 1 to the handler, which passes the result to the request's
 * callback.
 */
package numero.api;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import numero.profile.dialogs.OnCodeEnteredListener;
import app.model.BaseResponse2;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeleteAccountTask implements Runnable {
    public final DeleteAccountRequest owner;
    public final int kind;

    public DeleteAccountTask(DeleteAccountRequest owner, int kind){
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        DeleteAccountRequest owner;

        switch (this.kind){

            case 0:
                owner = this.owner;
                StringBuilder sb = new StringBuilder();
                try {
                    URL url = new URL("https://new-api.numeroesim.com/api/v2/settings/delete-account");
                    HashMap<String, String> params = new HashMap<>();
                    HttpURLConnection conn  = owner.postURLConnection(url, params);

                    int status = conn.getResponseCode();

                    if (status == 200) {
                        BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));

                        String line;
                        while ((line = br.readLine()) != null) {
                            sb.append(line);
                        }

                        // A new result is made only on a 200 reply, so on any other status the
                        // callback receives whatever result the request already held, which is
                        // null if none was set.
                        owner.result = new BaseResponse2();
                        JSONObject jobj = new JSONObject(sb.toString());

                        String response_code = jobj.getString("response_code");
                        String response_message = jobj.getString("response_message");

                        owner.result.message = response_message;
                        owner.result.responseCode = response_code;
                    }

                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }

                // Posted after caught IO and JSON failures as well, so the callback can react to a
                // null or partly filled result.
                owner.handler.post(new DeleteAccountTask(owner, 1));
                break;

            default:
                owner = this.owner;
                // Delivery requires the executor to be neither terminated nor shut down, and a
                // callback to be set.
                if (!owner.executor.isTerminated() && !owner.executor.isShutdown()){
                    BaseResponse2 res = owner.result;
                    OnCodeEnteredListener c = owner.callback;
                    if (c != null){
                        c.onResponse(res);
                    }
                }
                break;
        }
    }
}
