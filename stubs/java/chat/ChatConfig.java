// Stand-in for the LiveChat in-app chat library (chat-window-android), which no registry serves;
// the app names its configuration, listener and controller classes in the package chat. The chat
// page comes from LiveChat's servers, which can't be reached: loading it reports a host-lookup error.
package chat;

import java.util.HashMap;

public class ChatConfig {
    public final String licenceNumber, groupId, visitorName, visitorEmail;
    public final HashMap<String, String> customParams;

    public ChatConfig(String licenceNumber, String groupId, String visitorName, String visitorEmail, HashMap<String, String> customParams) {
        this.licenceNumber = licenceNumber;
        this.groupId = groupId;
        this.visitorName = visitorName;
        this.visitorEmail = visitorEmail;
        this.customParams = customParams;
    }
}
