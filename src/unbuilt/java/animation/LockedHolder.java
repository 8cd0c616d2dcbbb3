/*
 * Pairs a Lock with an atomic reference to its current owner, which starts as null.
 */
package animation;

import app.continuation.Builders;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import locking.Lock;
import locking.Locks;

public final class LockedHolder {
    public final AtomicReference currentOwner = new AtomicReference(null);
    public final Lock lock = Locks.create();

    /**
     * Runs function1 inside coroutineScope through a LockedBlock built from the default
     * ResourcesLoader and this holder, and returns whatever coroutineScope returns for the
     * continuation.
     */
    public static Object withLock(LockedHolder lockedHolder, Function1 function1, Continuation continuation) {
        return Builders.coroutineScope(new LockedBlock(ResourcesLoader.Default, lockedHolder, function1, null), continuation);
    }
}
