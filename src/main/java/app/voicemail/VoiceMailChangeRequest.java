package app.voicemail;

import android.content.Context;

import app.callforward.CheckoutCallback;
import app.model.BaseResponse2;

import numero.api.ApiRequest2;

/**
 * This class is responsible for sending a request to change the VoiceMail Status.
 * It is a subclass of the ApiRequest2 class.
 */
public final class VoiceMailChangeRequest extends ApiRequest2 {
    /**
     * The value sent as the "enable" parameter.
     */
    public String enabled;

    /**
     * A String containing the reason for ending the call.
     */
    public String endReason;

    /**
     * A CheckoutCallback instance that will be called back with the result.
     */
    public CheckoutCallback listener;

    /**
     * A BaseResponse instance that will store the result of the request.
     */
    public BaseResponse2 result;

    /**
     * Constructs a new VoiceMailChangeRequest with the provided context.
     *
     * @param context The context in which this request is being made.
     */
    public VoiceMailChangeRequest(Context context) {
        // Fields are set by the caller after construction; nothing runs here.
        super(context);
    }
}
