/*
 * Holds an immutable run of text positions from start to end with a right-to-left flag. Equality,
 * hashing and the text form all use exactly those three fields, so two runs with the same bounds
 * and direction are interchangeable.
 */
package app.text;

public final class BidiRun {
    public final int start;
    public final int end;
    public final boolean isRtl;

    public BidiRun(int start, int end, boolean isRtl) {
        this.start = start;
        this.end = end;
        this.isRtl = isRtl;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder;
        stringBuilder = new StringBuilder();
        stringBuilder.append("BidiRun(start=");
        stringBuilder.append(start);
        stringBuilder.append(", end=");
        stringBuilder.append(end);
        stringBuilder.append(", isRtl=");
        stringBuilder.append(isRtl);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        int start = Integer.hashCode(this.start);
        int end = Integer.hashCode(this.end);
        int isRtl = Boolean.hashCode(this.isRtl);
        // Combines the fields as (start*31 + end)*31 + flag hash. For example, start 2, end 5 and
        // left-to-right give (62+5)*31 + 1237 = 3314.
        return isRtl + (((start * 31) + end) * 31);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The instanceof test also rejects null, so equals(null) returns false.
        if (!(other instanceof BidiRun)) {
            return false;
        }
        BidiRun otherBidiRun = (BidiRun) other;
        if (start != otherBidiRun.start) {
            return false;
        }
        if (end != otherBidiRun.end) {
            return false;
        }
        return isRtl == otherBidiRun.isRtl;
    }
}
