/*
 * Wraps one final owner reference typed Object; readers cast it back to the screen's class.
 */
package callbacks;

/**
 * Holds the screen that opened a bundle confirmation dialog, for the dialog to call back into.
 */
public final class BundleDetailsHolder {
    public final Object owner;

    public BundleDetailsHolder(Object owner) {
        this.owner = owner;
    }
}
