/*
 * Holds a ReentrantLock together with a mutable int reference count.
 */
package app.cache2;

import java.util.concurrent.locks.ReentrantLock;

public final class KeyLock {
    public final ReentrantLock lock = new ReentrantLock();
    public int refCount;
}
