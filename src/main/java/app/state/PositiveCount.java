/*
 * Wraps an int that must be above zero: the constructor throws IllegalArgumentException for zero
 * or negatives, and equality compares only that value.
 */
package app.state;

public final class PositiveCount {
    public final int count;

    public PositiveCount(int number) {
        this.count = number;

        if (number <= 0) {
            throw new IllegalArgumentException("Provided count should be larger than zero");
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof PositiveCount) {
            int count = ((PositiveCount) other).count;
            if (this.count == count) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Negating the count keeps equal objects on equal hashes; a count of 7 hashes to -7.
        return -this.count;
    }
}
