/*
 * Exposes a fixed default padding of 16, set once when the class loads.
 */
package app.ui2;

public abstract class DefaultPadding {
    public static final float defaultPadding;

    static {
        support.DefaultSpec spec = support.DefaultSpecs.current;
        defaultPadding = 16;
    }
}
