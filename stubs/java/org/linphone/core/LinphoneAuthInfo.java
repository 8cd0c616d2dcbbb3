// Stand-in for the Linphone SIP engine (liblinphone 3.x Java API), which no registry serves.
// The credentials of an account; the stand-in core keeps them and checks none.
package org.linphone.core;

public class LinphoneAuthInfo {
    private final String username;

    /**
     * Password, realm and domain are dropped in this stub, unlike liblinphone, which keeps them
     * for authentication.
     */
    LinphoneAuthInfo(String username, String password, String realm, String domain) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }
}
