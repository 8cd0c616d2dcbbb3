/*
 * Holds one shared instance in INSTANCE; the class itself has no state.
 */
package ads;

public final class DefaultHolder {
    public static final DefaultHolder INSTANCE = new DefaultHolder();
}
