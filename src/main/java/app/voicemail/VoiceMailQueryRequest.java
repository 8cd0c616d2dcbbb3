package app.voicemail;

import android.content.Context;

import numero.api.ApiRequest2;

/**
 * Voicemail request whose result goes to a VoiceMailResultCallback.
 * It is a subclass of the ApiRequest2 class.
 */
public final class VoiceMailQueryRequest extends ApiRequest2 {

    /**
     * The callback that handles the result of this request.
     */
    public VoiceMailResultCallback callback;

    /**
     * Constructs a new VoiceMailQueryRequest with the provided context.
     *
     * @param context The context in which this request is being made.
     */
    public VoiceMailQueryRequest(Context context) {
        // Nothing starts here; the caller must submit the work and set the callback.
        super(context);
    }
}
