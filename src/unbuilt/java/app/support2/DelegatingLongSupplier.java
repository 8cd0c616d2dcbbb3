/*
 * A ConfigSource whose getValue asks the owning TextFieldState for a long on each call, passing
 * the flag fixed at construction.
 */
package app.support2;

public final class DelegatingLongSupplier implements ConfigSource {
    public final TextFieldState owner;
    public final boolean flag;

    public DelegatingLongSupplier(TextFieldState owner, boolean flag) {
        this.owner = owner;
        this.flag = flag;
    }

    @Override
    public final long getValue() {
        return owner.computeLong$selection_release(flag);
    }
}
