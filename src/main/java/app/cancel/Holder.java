/*
 * Exposes one shared Holder instance, created when the class first initialises.
 */
package app.cancel;

public final class Holder {

    public static final Holder INSTANCE = new Holder();
}
