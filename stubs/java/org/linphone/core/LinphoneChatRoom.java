// Stand-in for the Linphone SIP engine (liblinphone 3.x Java API), which no registry serves.
// A conversation with one peer; the stand-in delivers what is sent and receives nothing.
package org.linphone.core;

import java.util.ArrayList;
import java.util.List;

public class LinphoneChatRoom {
    private final LinphoneAddress peer;
    private final List<LinphoneChatMessage> history = new ArrayList<>();

    LinphoneChatRoom(LinphoneAddress peer) {
        this.peer = peer;
    }

    public LinphoneAddress getPeerAddress() {
        return peer;
    }

    public void sendMessage(String text) {
        // The message is only appended to the history as outgoing; nothing is sent to the peer,
        // unlike liblinphone, so no reply can arrive and the unread count stays 0.
        history.add(new LinphoneChatMessage(text, true, System.currentTimeMillis()));
    }

    /** The messages, oldest first. */
    public LinphoneChatMessage[] getHistory() {
        return history.toArray(new LinphoneChatMessage[0]);
    }

    public int getUnreadMessagesCount() {
        int unread = 0;
        for (LinphoneChatMessage message : history) {
            if (!message.isOutgoing() && !message.read) unread++;
        }
        return unread;
    }

    public void markAsRead() {
        for (LinphoneChatMessage message : history) message.read = true;
    }
}
