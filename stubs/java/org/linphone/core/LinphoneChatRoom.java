// Stand-in for the Linphone SIP engine (liblinphone 3.x Java API), which no registry serves.
// The stand-in core holds no chat rooms.
package org.linphone.core;

public class LinphoneChatRoom {
    public int getUnreadMessagesCount() {
        return 0;
    }
}
