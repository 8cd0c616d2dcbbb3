// Stand-in for the Linphone SIP engine (liblinphone 3.x Java API), which no registry serves.
// A SIP address: ["Display Name"] <sip:user@domain[:port]>.
package org.linphone.core;

public class LinphoneAddress {
    private final String displayName;
    private final String userName;
    private final String domain;
    private final int port;

    LinphoneAddress(String displayName, String userName, String domain, int port) {
        this.displayName = displayName;
        this.userName = userName;
        this.domain = domain;
        this.port = port;
    }

    static LinphoneAddress parse(String text) throws LinphoneCoreException {
        String s = text == null ? "" : text.trim();
        String display = null;
        int lt = s.indexOf('<');
        if (lt >= 0 && s.endsWith(">")) {
            display = s.substring(0, lt).trim().replace("\"", "");
            s = s.substring(lt + 1, s.length() - 1).trim();
        }
        if (s.startsWith("sip:")) s = s.substring(4);
        int at = s.indexOf('@');
        if (at <= 0 || at == s.length() - 1) throw new LinphoneCoreException("Cannot parse SIP address: " + text);
        String user = s.substring(0, at), host = s.substring(at + 1);
        int port = 0, colon = host.indexOf(':');
        if (colon >= 0) {
            try {
                port = Integer.parseInt(host.substring(colon + 1));
            } catch (NumberFormatException e) {
                throw new LinphoneCoreException("Bad port in SIP address: " + text);
            }
            host = host.substring(0, colon);
        }
        if (host.isEmpty()) throw new LinphoneCoreException("No host in SIP address: " + text);
        return new LinphoneAddress(display == null || display.isEmpty() ? null : display, user, host, port);
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getUserName() {
        return userName;
    }

    public String getDomain() {
        return domain;
    }

    public String asStringUriOnly() {
        return "sip:" + userName + "@" + domain + (port > 0 ? ":" + port : "");
    }

    public String asString() {
        return displayName == null ? asStringUriOnly() : "\"" + displayName + "\" <" + asStringUriOnly() + ">";
    }

    @Override
    public String toString() {
        return asString();
    }
}
