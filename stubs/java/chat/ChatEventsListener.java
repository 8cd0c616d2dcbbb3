// Stand-in for the LiveChat in-app chat library (chat-window-android), which no registry serves;
// the app names its configuration, listener and controller classes in the package chat. The chat
// page comes from LiveChat's servers, which can't be reached: loading it reports a host-lookup error.
package chat;

public interface ChatEventsListener {
    void setChatLoaded(boolean loaded);

    /** Returns true when the app has handled the error itself. */
    boolean onChatError(ErrorSource source, int code, String message);

    void requestChatPermissions(String[] permissions);
}
