package app.util.clock;

/**
 * Creates four thread-local slots while the class is initialized.
 */
public abstract class ThreadLocalPool {
    /**
     * Always 0; assigned once when the class is initialized.
     */
    public static final int DEFAULT;

    static {
        DEFAULT = 0;
        ThreadLocal[] pools = new ThreadLocal[4];
        for (int i = 0; i < 4; i++) {
            pools[i] = new ThreadLocal<>();
        }
    }
}
