package app.state;

import precondition.Preconditions;

public final class PositiveCount {
    public final int count;

    public PositiveCount(int number) {
        this.count = number;

        if (number <= 0) {
            Preconditions.fail("Provided count should be larger than zero");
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
        return -this.count;
    }
}
