/*
 * Wraps another module-name source and turns its null result into an empty set.
 */
package app.splitinstall;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.Set;

public final class NullSafeModuleNameSource implements ModuleNameSource {
    public final ModuleNameSource delegate;

    public NullSafeModuleNameSource(ModuleNameSource delegate) {
        new Handler(Looper.getMainLooper());
        this.delegate = delegate;
    }

    @Override
    public final Set getModuleNames() {
        Set moduleNames = this.delegate.getModuleNames();
        // Callers can iterate without a null check, and a non-null delegate set is passed on
        // unchanged.
        return moduleNames == null ? Collections.emptySet() : moduleNames;
    }
}
