// Stand-in for the Linphone SIP engine (liblinphone 3.x Java API), which no registry serves.
package org.linphone.core;

import android.content.Context;

public class LinphoneCoreFactory {
    private static final LinphoneCoreFactory INSTANCE = new LinphoneCoreFactory();

    public static LinphoneCoreFactory instance() {
        return INSTANCE;
    }

    public LinphoneCore createLinphoneCore(LinphoneCoreListener listener, Context context) throws LinphoneCoreException {
        // The context is unused in this stub, and no native engine is created behind the core.
        LinphoneCore core = new LinphoneCore();
        if (listener != null) core.addListener(listener);
        return core;
    }

    public LinphoneAddress createLinphoneAddress(String address) throws LinphoneCoreException {
        return LinphoneAddress.parse(address);
    }

    public LinphoneAuthInfo createAuthInfo(String username, String password, String realm, String domain) {
        return new LinphoneAuthInfo(username, password, realm, domain);
    }
}
