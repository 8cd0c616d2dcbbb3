/*
 * Holds one process-wide atomic reference that starts out null.
 */
package app.splitinstall;

import java.util.concurrent.atomic.AtomicReference;

public abstract class ReferenceHolder {
    public static final AtomicReference holder = new AtomicReference(null);
}
