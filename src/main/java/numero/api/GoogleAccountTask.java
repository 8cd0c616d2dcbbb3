/*
 * Builds a profile update from the signed-in account's display name and email and sends it from
 * the constructor. The server's reply goes to an optional callback.
 */
package numero.api;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.HashMap;
import java.util.Map;

import app.model.BaseResponse2;

import numero.util.UrlConstant;

/**
 * Saves the Google account that the user signed in with to the client's profile on the server (its
 * name and email); the answer goes to the callback, set right after the task is made.
 */
public class GoogleAccountTask extends ApiRequest2 {
    /** Hears on the main thread whether the server saved the account; null when it could not be reached. */
    public interface Callback {
        void onAccountSaved(BaseResponse2 response);
    }

    /**
     * Read only when the reply arrives, so it can be assigned after the constructor returns. If it
     * is still null then, the reply is dropped.
     */
    public Callback callback;

    public GoogleAccountTask(Activity activity, GoogleSignInAccount account) {
        super(activity);
        Map<String, String> params = new HashMap<>();
        params.put("name", account.getDisplayName());
        params.put("email", account.getEmail());
        // The parameter map holds only name and email, so the request sends no other profile
        // field.
        post(UrlConstant.Update_client_profile, params, null, response -> {
            if (callback != null) callback.onAccountSaved(response);
        });
    }
}
