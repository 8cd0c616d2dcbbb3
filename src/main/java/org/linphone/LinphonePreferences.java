/*
 * Reads and changes the SIP accounts the core holds, addressed by their index in its proxy config
 * list, and keeps per-account display names and domains in a private preferences file. Every core
 * access goes through getProxyConfig, so a destroyed core or an index outside the list makes reads
 * return false and writes do nothing.
 */
package org.linphone;

import android.content.Context;
import android.content.SharedPreferences;

import org.linphone.core.LinphoneAuthInfo;
import org.linphone.core.LinphoneCore;
import org.linphone.core.LinphoneProxyConfig;

import numero.velnovan.MyApplication;

/**
 * Settings of the SIP accounts, by index in the core's account list. Display names are kept in
 * the "linphone_prefs" file; enabling an account registers it again.
 */
public class LinphonePreferences {
    private static LinphonePreferences instance;

    private final SharedPreferences prefs;

    private LinphonePreferences(Context context) {
        prefs = context.getSharedPreferences("linphone_prefs", Context.MODE_PRIVATE);
    }

    /**
     * Built lazily from the application context, so MyApplication.appContext must be set before
     * the first call; synchronized so two threads cannot create two instances.
     */
    public static synchronized LinphonePreferences instance() {
        if (instance == null) {
            instance = new LinphonePreferences(MyApplication.appContext);
        }
        return instance;
    }

    private LinphoneProxyConfig getProxyConfig(int n) {
        LinphoneCore lc = LinphoneManager.getLcIfManagerNotDestroyedOrNull();
        if (lc == null) {
            return null;
        }
        LinphoneProxyConfig[] configs = lc.getProxyConfigList();
        // An index outside the list gives null: with two accounts, both n = 2 and n = -1 find
        // nothing.
        return n >= 0 && n < configs.length ? configs[n] : null;
    }

    public void setAccountDisplayName(int n, String displayName) {
        prefs.edit().putString("account_display_name_" + n, displayName).apply();
    }

    public void setAccountDomain(int n, String domain) {
        prefs.edit().putString("account_domain_" + n, domain).apply();
    }

    public boolean isAccountEnabled(int n) {
        LinphoneProxyConfig cfg = getProxyConfig(n);
        return cfg != null && cfg.registerEnabled();
    }

    public void setAccountEnabled2(int n, boolean enabled) {
        LinphoneProxyConfig cfg = getProxyConfig(n);
        if (cfg != null) {
            // The change goes between edit() and done() so the core applies the new register flag
            // as one update.
            cfg.edit();
            cfg.enableRegister(enabled);
            cfg.done();
        }
    }

    /** Removes the account and its password from the core. */
    public void deleteAccount(int n) {
        LinphoneCore lc = LinphoneManager.getLcIfManagerNotDestroyedOrNull();
        LinphoneProxyConfig cfg = getProxyConfig(n);
        if (lc == null || cfg == null) {
            return;
        }
        // The list is taken before clearing, as clearProxyConfigs empties the core's own list.
        LinphoneProxyConfig[] configs = lc.getProxyConfigList();
        lc.clearProxyConfigs();
        lc.clearAuthInfos();
        // The other accounts are added back in their old order and each becomes default in turn,
        // so the last one ends as default: deleting index 0 of A, B, C leaves B, C with C as the
        // default.
        for (LinphoneProxyConfig other : configs) {
            if (other != cfg) {
                lc.addProxyConfig(other);
                lc.setDefaultProxyConfig(other);
            }
        }
        prefs.edit().remove("account_display_name_" + n).apply();
    }
}
