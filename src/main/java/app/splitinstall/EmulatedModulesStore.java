/*
 * Reads, under a class-wide lock, the module names saved under "modules_to_uninstall_if_emulated"
 * in the private "playcore_split_install_internal" preferences. A new empty set comes back when
 * nothing is stored or the read throws.
 */
package app.splitinstall;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public final class EmulatedModulesStore {
    public final Context context;

    public EmulatedModulesStore(Context context) {
        this.context = context;
    }

    public final Set getEmulatedModules() {
        // The lock is on the class, not the instance, so every store object shares it.
        synchronized (EmulatedModulesStore.class) {
            try {
                // The returned set may be the preferences' own instance, so copy it before changing it.
                Set stringSet = this.context.getSharedPreferences("playcore_split_install_internal", Context.MODE_PRIVATE).getStringSet("modules_to_uninstall_if_emulated", new HashSet());
                if (stringSet != null) {
                    return stringSet;
                }
                return new HashSet();
            } catch (Exception e) {
                return new HashSet();
            }
        }
    }
}
