// Stand-in for the Linphone SIP engine (liblinphone 3.x Java API), which no registry serves.
// One message of a chat room.
package org.linphone.core;

public class LinphoneChatMessage {
    private final String text;
    private final boolean outgoing;
    private final long time;
    boolean read;

    LinphoneChatMessage(String text, boolean outgoing, long time) {
        this.text = text;
        this.outgoing = outgoing;
        this.time = time;
    }

    public String getText() {
        return text;
    }

    public boolean isOutgoing() {
        return outgoing;
    }

    /** Milliseconds since the epoch. */
    public long getTime() {
        return time;
    }
}
