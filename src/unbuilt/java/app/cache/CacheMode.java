/*
 * Provides three shared instances that differ only by reference, because the class declares no
 * fields of its own.
 */
package app.cache;

import app.render.TaskContext;

public final class CacheMode extends  TaskContext {

    public static final CacheMode memoryMode = new CacheMode();
    public static final CacheMode diskMode = new CacheMode();
    public static final CacheMode hybridMode = new CacheMode();

}
