/*
 * Starts a message sync as soon as it is built, by queuing the fetch step on the executor it
 * inherits from ApiRequest. activity is assigned before the task is queued because the later step
 * reads it.
 */
package app.messages;

import numero.api.ApiRequest;

import org.linphone.LinphoneActivity;

public final class MessageSyncService extends ApiRequest {
    public final LinphoneActivity activity;

    public MessageSyncService(LinphoneActivity activity) {
        super(activity);
        this.activity = activity;
        this.executor.execute(new MessageSyncTask(this, 0));
    }
}
