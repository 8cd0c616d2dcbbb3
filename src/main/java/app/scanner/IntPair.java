/*
 * Immutable pair of ints with value equality, so pairs work as hash keys; order matters, so (1; 2)
 * and (2; 1) are different pairs.
 */
package app.scanner;

public final class IntPair {
    public final int second;
    public final int first;

    public IntPair(int first, int second) {
        super();
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof IntPair) {
            IntPair pair = (IntPair) o;
            if (first == pair.first && second == pair.second) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Rotates second by 16 bits and XORs in first, so equal fields don't cancel to 0; for (1;
        // 1) this gives 0x10000 ^ 1 = 65537.
        int s = second;
        return (s >>> 16 | s << 16) ^ first;
    }

    @Override
    public final String toString() {
        // Builds "(" + first + "; " here, then hands second, ")" and the builder to
        // OfferFormatter.appendAndBuild for the rest.
        StringBuilder stringBuilder = new StringBuilder("(");
        stringBuilder.append(first);
        stringBuilder.append("; ");
        return formatting.OfferFormatter.appendAndBuild(second, ")", stringBuilder);
    }
}
