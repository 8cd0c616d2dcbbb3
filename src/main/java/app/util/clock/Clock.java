/*
 * Records System.nanoTime() once at class initialization; elapsedNanos returns the nanoseconds
 * passed since then.
 */
package app.util.clock;

public abstract class Clock {
    public static final int DEFAULT;
    public static final long startNanos;

    static {
        DEFAULT = 0;
        startNanos = System.nanoTime();
    }

    public static long elapsedNanos() {
        return System.nanoTime() - startNanos;
    }
}
