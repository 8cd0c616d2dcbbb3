// Stand-in for the LiveChat in-app chat library (chat-window-android), which no registry serves;
// the app names its configuration, listener and controller classes in the package chat. The chat
// page comes from LiveChat's servers, which can't be reached: loading it reports a host-lookup error.
package chat;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebViewClient;

public class ChatErrorHandler {
    public ChatConfig config;
    public ChatEventsListener eventsListener;
    public boolean pageLoaded;

    /** Loads the chat page for the config: unreachable here, so the listener hears the error. */
    public void applyConfig() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (eventsListener == null) return;
            eventsListener.setChatLoaded(false);
            eventsListener.onChatError(ErrorSource.WebViewClient, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED");
        });
    }
}
