/*
 * Record whose equality and hash code depend only on its state map, so holders with equal maps
 * compare equal.
 */
package unnamed;

public final class EqualityHolder extends BaseRecord {
    public final ValueMap state = new ValueMap();

    @Override
    public final boolean equals(Object o) {
        return o == this || (o instanceof EqualityHolder && ((EqualityHolder) o).state.equals(state));
    }

    @Override
    public final int hashCode() {
        return state.hashCode();
    }
}
