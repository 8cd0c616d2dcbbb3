/*
 * Holds the state shared by the two SubmitLinkTask runs: the code to send, the response filled in
 * on the executor, and the callback read on the main thread.
 */
package links;

import android.content.Context;

import app.model.BaseResponse2;
import numero.api.ActivityCallback;
import numero.api.ApiRequest2;

/** Sends the code that links the account to another device (a web session); SubmitLinkTask runs it. */
public final class SubmitLinkRequest extends ApiRequest2 {
    public String link;
    public BaseResponse2 result;
    public ActivityCallback callback;

    public SubmitLinkRequest(Context context) {
        super(context);
    }
}
