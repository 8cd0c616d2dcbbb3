/*
 * Immutable rectangle of four int edges with value equality; the constructor checks nothing, so
 * left may exceed right or top exceed bottom.
 */
package app.scanner;

public final class IntRect {
    public final int right;
    public final int bottom;
    public final int top;
    public final int left;

    public IntRect(int left, int top, int right, int bottom) {
        super();
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof IntRect) {
            IntRect rect = (IntRect) o;
            if (left == rect.left && top == rect.top && right == rect.right && bottom == rect.bottom) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds the edges in order with multiplier 31, and int overflow just wraps; for (1, 2, 3,
        // 4): ((1*31+2)*31+3)*31+4 = 31810.
        return ((((left * 31) + top) * 31) + right) * 31 + bottom;
    }

    @Override
    public final String toString() {
        // Builds "[(left; top) - (right; " here; bottom and ")]" go to appendAndBuild with the
        // builder.
        StringBuilder stringBuilder = new StringBuilder("[(");
        stringBuilder.append(left);
        stringBuilder.append("; ");
        stringBuilder.append(top);
        stringBuilder.append(") - (");
        stringBuilder.append(right);
        stringBuilder.append("; ");
        return formatting.OfferFormatter.appendAndBuild(bottom, ")]", stringBuilder);
    }
}
