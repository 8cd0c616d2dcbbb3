// Stand-in for the LiveChat in-app chat library (chat-window-android), which no registry serves;
// the app names its configuration, listener and controller classes in the package chat. The chat
// page comes from LiveChat's servers, which can't be reached: loading it reports a host-lookup error.
package chat;

import com.livechatinc.inappchat.ChatWindowViewImpl;

/** Work posted on the chat window's thread; kind 3 shows the window again, reloading the page. */
public final class PostRunnable implements Runnable {
    public final ChatWindowViewImpl chatWindow;
    public final int kind;

    public PostRunnable(ChatWindowViewImpl chatWindow, int kind) {
        this.chatWindow = chatWindow;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 3) {
            chatWindow.bringToFront();
            chatWindow.controller.applyConfig();
        }
    }
}
