// Stand-in for the LiveChat in-app chat library (chat-window-android), which no registry serves;
// the app names its configuration, listener and controller classes in the package chat. The chat
// page comes from LiveChat's servers, which can't be reached: loading it reports a host-lookup error.
package chat;

public enum ErrorSource {
    WebViewClient
}
