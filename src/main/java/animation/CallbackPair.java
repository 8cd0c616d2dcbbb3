/*
 * Immutable holder for two single-argument Kotlin function objects, a primary and a secondary
 * callback, fixed at construction.
 */
package animation;

import kotlin.jvm.functions.Function1;

public final class CallbackPair {
    public final Function1 primaryCallback;
    public final Function1 secondaryCallback;

    public CallbackPair(Function1 primaryCallback, Function1 secondaryCallback) {
        this.primaryCallback = primaryCallback;
        this.secondaryCallback = secondaryCallback;
    }
}
