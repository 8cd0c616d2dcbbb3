package app.flow;

import functions.Action0;

/**
 * Holds no state, so one shared instance serves every caller. invoke always returns null.
 */
public final class NullSupplier implements Action0 {
    public static final NullSupplier INSTANCE = new NullSupplier();

    @Override
    public final Object invoke() {
        return null;
    }
}
