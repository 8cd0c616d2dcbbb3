package app.voicemail;

import android.content.Context;

import numero.api.ApiRequest2;

/**
 * Request sent when the voicemail switch is turned off.
 * It is a subclass of the ApiRequest2 class.
 */
public final class VoiceMailStatusRequest extends ApiRequest2 {
    /**
     * The callback that handles the result of this request.
     */
    public VoiceMailResultCallback callback;

    /**
     * Constructs a new VoiceMailStatusRequest with the provided context.
     *
     * @param context The context in which this request is being made.
     */
    public VoiceMailStatusRequest(Context context) {
        // Unlike EmailValidationRequest, this does not start itself; the caller submits the task.
        super(context);
    }
}
