/*
 * Keeps one process-wide SIP core behind synchronized static accessors. The first createAndStart
 * builds the core and registers the stored account, and later calls return the same manager.
 * Before that, getInstance and getLc throw, while getLcIfManagerNotDestroyedOrNull returns null,
 * which is what the UI code relies on. newOutgoingCall turns a number into a SIP address on the
 * default account's domain and invites it. destroy tears the core down and lets a new
 * createAndStart start again.
 */
package org.linphone;

import android.content.Context;

import com.zensavan.common.utils.Constants;
import com.zensavan.common.utils.NumeroPrefsManager;

import org.linphone.core.LinphoneAddress;
import org.linphone.core.LinphoneCall;
import org.linphone.core.LinphoneCore;
import org.linphone.core.LinphoneCoreException;
import org.linphone.core.LinphoneCoreFactory;
import org.linphone.core.LinphoneCoreListener;
import org.linphone.core.LinphoneProxyConfig;
import org.linphone.mediastream.Log;
import org.linphone.ui.AddressText;

/**
 * Owns the SIP core for the whole process. LinphoneService creates it; the signed-in number's
 * account is registered on the app's SIP domain.
 */
public class LinphoneManager implements LinphoneCoreListener {
    private static LinphoneManager instance;

    private final Context context;
    private LinphoneCore mLc;

    private LinphoneManager(Context context) {
        // The application context is kept, so the process-wide manager holds no activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized LinphoneManager createAndStart(Context context) throws LinphoneCoreException {
        if (instance == null) {
            LinphoneManager manager = new LinphoneManager(context);
            // Started before being published, so if core creation throws, instance stays null and
            // a later call tries again.
            manager.startLibLinphone();
            instance = manager;
        }
        return instance;
    }

    public static synchronized LinphoneManager getInstance() {
        if (instance == null) {
            throw new RuntimeException("Linphone Manager should be created before accessed");
        }
        return instance;
    }

    public static synchronized boolean isInstanciated() {
        return instance != null;
    }

    public static synchronized LinphoneCore getLc() {
        return getInstance().mLc;
    }

    public static synchronized LinphoneCore getLcIfManagerNotDestroyedOrNull() {
        return instance == null ? null : instance.mLc;
    }

    public static synchronized void destroy() {
        if (instance != null && instance.mLc != null) {
            // instance is reset even when there was no core, so getInstance throws again
            // afterwards.
            instance.mLc.destroy();
        }
        instance = null;
    }

    private void startLibLinphone() throws LinphoneCoreException {
        mLc = LinphoneCoreFactory.instance().createLinphoneCore(this, context);
        addSignedInAccount();
    }

    /** The signed-in number logs in with its password; before sign-in there is no account. */
    private void addSignedInAccount() throws LinphoneCoreException {
        NumeroPrefsManager prefs = NumeroPrefsManager.getInstance();
        String number = prefs.getLoginNumber();
        String password = prefs.getPassword();
        // An empty password still registers; only a missing number or a null password skips the
        // account.
        if (number == null || number.isEmpty() || password == null) {
            return;
        }
        // For example, "+1234" gives user "1234" and identity "sip:1234@" followed by the domain.
        String user = number.replace("+", "");
        String identity = "sip:" + user + "@" + Constants.SIP_DOMAIN;
        // The identity doubles as the proxy address, with no route and registration enabled.
        LinphoneProxyConfig cfg = mLc.createProxyConfig(identity, identity, null, true);
        mLc.addAuthInfo(LinphoneCoreFactory.instance().createAuthInfo(user, password, null, Constants.SIP_DOMAIN));
        mLc.addProxyConfig(cfg);
        // Made the default so that newOutgoingCall takes its domain from this account.
        mLc.setDefaultProxyConfig(cfg);
        // The push call screen (IncomingCallPushNotification) takes a call on the domain it reads from
        // "voip_data", which nothing else wrote: the one the account registers on.
        context.getSharedPreferences("voip_data", Context.MODE_PRIVATE).edit().putString("voip_domain", Constants.SIP_DOMAIN).apply();
    }

    /** Calls the number of the dialer's address field, with the contact name it carries. */
    public void newOutgoingCall(AddressText address) {
        // A null text becomes "", which newOutgoingCall then ignores.
        newOutgoingCall(address.getText() == null ? "" : address.getText().toString(), address.getDisplayedName());
    }

    /** Calls a number or SIP address; displayName is shown for the callee. */
    public void newOutgoingCall(String to, String displayName) {
        // Empty input or a missing core places no call and reports nothing.
        if (to == null || to.isEmpty() || mLc == null) {
            return;
        }
        try {
            LinphoneProxyConfig cfg = mLc.getDefaultProxyConfig();
            // A bare number gets the default account's domain, so "1234" becomes "1234@" plus that
            // domain. Without a default account it is left unchanged, and anything containing "@"
            // is kept as it is.
            String address = to.contains("@") || cfg == null ? to : to + "@" + cfg.getDomain();
            // The scheme is added unless already present, giving for example "sip:1234@domain".
            if (!address.startsWith("sip:")) {
                address = "sip:" + address;
            }
            LinphoneAddress lAddress = LinphoneCoreFactory.instance().createLinphoneAddress(
                    displayName == null ? address : "\"" + displayName + "\" <" + address + ">");
            mLc.inviteAddress(lAddress);
        } catch (LinphoneCoreException e) {
            // A parse or invite failure is only logged, and the caller gets no signal of it.
            Log.e("Cannot call " + to, e);
        }
    }

    @Override
    public void registrationState(LinphoneCore lc, LinphoneProxyConfig cfg, LinphoneCore.RegistrationState state, String message) {
        // Only logged here; the screens add their own listeners to react to these changes.
        Log.d("Registration state: " + state + " " + message);
    }

    @Override
    public void callState(LinphoneCore lc, LinphoneCall call, LinphoneCall.State state, String message) {
        Log.d("Call state: " + state + " " + message);
    }
}
