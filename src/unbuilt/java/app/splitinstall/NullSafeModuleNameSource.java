package app.splitinstall;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.Set;

/**
 * Wraps the delegate so callers never see a null module set.
 */
public final class NullSafeModuleNameSource implements ModuleNameSource {
    public final IndexedClickListener delegate;

    public NullSafeModuleNameSource(IndexedClickListener indexedClickListener) {
        new Handler(Looper.getMainLooper());
        this.delegate = indexedClickListener;
    }

    @Override
    public final Set getModuleNames() {
        Set moduleNames = this.delegate.getModuleNames();
        // The replacement is Collections.emptySet(), which is immutable, so callers must not add
        // to it.
        return moduleNames == null ? Collections.emptySet() : moduleNames;
    }
}
