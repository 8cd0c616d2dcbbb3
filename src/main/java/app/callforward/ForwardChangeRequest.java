/*
 * Carries the inputs and the response object for one forwarding change. ForwardChangeTask sends
 * the three strings as parameters and fills response.
 */
package app.callforward;

import android.content.Context;

import app.model.BaseResponse2;

import numero.api.ActivityCallback;
import numero.api.ApiRequest2;

/**
 * Turns forwarding of one type (callEndReason: "7" follow-me, "16" do-not-disturb) on ("1") or off
 * ("0") to followMeNumber; run by ForwardChangeTask mode 0.
 */
public final class ForwardChangeRequest extends ApiRequest2 {
    /**
     * Must be non-null before mode 0 runs, because read writes the code and message into it.
     */
    public BaseResponse2 response;
    public String followMeNumber;
    public String enable;
    public String callEndReason;
    public ActivityCallback listener;

    public ForwardChangeRequest(Context context) {
        super(context);
    }
}
