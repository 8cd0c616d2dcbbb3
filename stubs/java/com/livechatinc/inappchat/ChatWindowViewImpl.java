// Stand-in for the LiveChat in-app chat library (chat-window-android), which no registry serves;
// the app names its configuration, listener and controller classes in the package chat. The chat
// page comes from LiveChat's servers, which can't be reached: loading it reports a host-lookup error.
package com.livechatinc.inappchat;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.PermissionRequest;
import android.widget.FrameLayout;
import androidx.activity.result.ActivityResultRegistry;
import androidx.lifecycle.Lifecycle;
import chat.ChatErrorHandler;
import chat.ChatEventsListener;

public class ChatWindowViewImpl extends FrameLayout {
    public final ChatErrorHandler controller = new ChatErrorHandler();
    /** A camera or microphone request of the chat page, waiting for the app's permission answer. */
    public PermissionRequest pendingPermissionRequest;

    public ChatWindowViewImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEventsListener(ChatEventsListener listener) {
        controller.eventsListener = listener;
    }

    public void attachToActivity(ActivityResultRegistry registry, Lifecycle lifecycle, Activity activity) {
    }
}
