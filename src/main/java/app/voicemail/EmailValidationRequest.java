package app.voicemail;

import android.content.Context;

import app.background.tasks.BackgroundTask;

import numero.api.ApiRequest2;

/**
 * Request that submits the voicemail e-mail address; it starts on construction.
 * It is a subclass of the ApiRequest2 class.
 */
public final class EmailValidationRequest extends ApiRequest2 {
    public final String email;
    /**
     * This VoiceMailResultCallback instance will be called back with the result.
     */
    public VoiceMailResultCallback callback;

    /**
     * @param context The context in which this request is being made.
     */
    public EmailValidationRequest(Context context, String email) {
        // Work is queued inside the constructor, so the callback is assigned only after the task
        // may already be running.
        super(context);
        this.email = email;
        // email must be set before this line, since the queued task belongs to this request.
        this.executor.execute(new BackgroundTask(this, 24));
    }
}
