/*
 * Holds the fields of a new support ticket and queues BackgroundTask kind 2 on the inherited
 * executor from inside the constructor, so the request is already queued before the caller sets
 * callback.
 */
package app.dispatch5;

import android.content.Context;

import app.background.tasks.BackgroundTask;
import numero.api.ApiRequest2;

/**
 * Sends a new support ticket (BackgroundTask kind 2); the answer goes to callback on the main
 * thread.
 */
public final class TicketSubmitter extends ApiRequest2 {
    /**
     * BackgroundTask reads these; the attachment name and file are both null when no image was
     * picked.
     */
    public final String categoryId, subject, message;
    public final String attachmentFilename, attachmentFile;
    public TicketReplyCallback callback;

    public TicketSubmitter(Context context, String categoryId, String subject, String message, String attachmentFilename, String attachmentFile) {
        super(context);
        this.categoryId = categoryId;
        this.subject = subject;
        this.message = message;
        this.attachmentFilename = attachmentFilename;
        this.attachmentFile = attachmentFile;
        executor.execute(new BackgroundTask(this, 2));
    }
}
