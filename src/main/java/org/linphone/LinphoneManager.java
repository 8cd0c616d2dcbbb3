package org.linphone;

import android.content.Context;

import org.linphone.core.LinphoneCore;
import org.linphone.core.LinphoneCoreException;
import org.linphone.core.LinphoneCoreFactory;
import org.linphone.mediastream.Log;

/**
 * Holds the SIP core for the app's screens. (PROVISIONAL: written by the part "calls" with only the
 * members its screens call, until the part "base" brings the full class.)
 */
public class LinphoneManager {
    private static LinphoneManager instance;
    private final LinphoneCore lc;

    private LinphoneManager(Context context) throws LinphoneCoreException {
        lc = LinphoneCoreFactory.instance().createLinphoneCore(null, context);
    }

    public static synchronized LinphoneManager createAndStart(Context context) throws LinphoneCoreException {
        if (instance == null) {
            instance = new LinphoneManager(context);
        }
        return instance;
    }

    public static synchronized LinphoneManager getInstance() {
        if (instance == null) {
            throw new RuntimeException("Linphone Manager should be created before accessed");
        }
        return instance;
    }

    public static boolean isInstanciated() {
        return instance != null;
    }

    public static synchronized LinphoneCore getLc() {
        return getInstance().lc;
    }

    public static synchronized LinphoneCore getLcIfManagerNotDestroyedOrNull() {
        return instance == null ? null : instance.lc;
    }

    /** Calls the number or SIP address; a number goes to the default account's domain. */
    public void newOutgoingCall(String to, String displayName) {
        try {
            lc.invite(to);
        } catch (LinphoneCoreException e) {
            Log.e("Cannot call " + displayName + ": " + e.getMessage());
        }
    }
}
