/*
 * On each call, asks one of two lazily provided module-name sources. The split-compat source is
 * used when the activity check yields non-null, otherwise the default source.
 */
package app.splitinstall;

import core.ValueSource;

import java.util.Set;

public final class FallbackModuleNameSource implements ModuleNameSource {
    public final ValueSource defaultSource;
    public final ValueSource splitCompatSource;
    public final ValueSource isSplitCompatActive;

    public FallbackModuleNameSource(ValueSource defaultSource, ValueSource splitCompatSource, ValueSource isSplitCompatActive) {
        this.defaultSource = defaultSource;
        this.splitCompatSource = splitCompatSource;
        this.isSplitCompatActive = isSplitCompatActive;
    }

    @Override
    public final Set getModuleNames() {
        // Nothing is cached, so a change in the check shows on the next call.
        return (this.isSplitCompatActive.getWrappedValue() != null ? (ModuleNameSource) this.splitCompatSource.getWrappedValue() : (ModuleNameSource) this.defaultSource.getWrappedValue()).getModuleNames();
    }
}
