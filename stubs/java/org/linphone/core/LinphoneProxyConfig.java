// Stand-in for the Linphone SIP engine (liblinphone 3.x Java API), which no registry serves.
// A SIP account; done() after edit() registers it again (expires 0 unregisters).
package org.linphone.core;

public class LinphoneProxyConfig {
    private final LinphoneAddress identity;
    private boolean registerEnabled;
    private int expires = 3600;
    LinphoneCore core;
    LinphoneCore.RegistrationState state = LinphoneCore.RegistrationState.RegistrationNone;

    LinphoneProxyConfig(LinphoneAddress identity, boolean registerEnabled) {
        this.identity = identity;
        this.registerEnabled = registerEnabled;
    }

    public LinphoneAddress getAddress() {
        return identity;
    }

    public String getDomain() {
        return identity.getDomain();
    }

    public LinphoneProxyConfig edit() {
        return this;
    }

    public void done() {
        if (core != null) core.register(this);
    }

    public void setExpires(int expires) {
        this.expires = expires;
    }

    public int getExpires() {
        return expires;
    }

    public LinphoneProxyConfig enableRegister(boolean enable) {
        registerEnabled = enable;
        return this;
    }

    public boolean registerEnabled() {
        return registerEnabled;
    }

    public boolean isRegistered() {
        return state == LinphoneCore.RegistrationState.RegistrationOk;
    }

    public LinphoneCore.RegistrationState getState() {
        return state;
    }
}
