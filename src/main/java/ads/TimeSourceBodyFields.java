/*
 * Immutable snapshot of three clock readings: wall-clock milliseconds, nanoTime and uptime
 * milliseconds. equals compares all three fields, hashCode folds them together with the usual
 * factor of 31, and toString lists them by name, handing the last part to PathBuilder.
 */
package ads;

import v1.PathBuilder;

public final class TimeSourceBodyFields {
    public final long currentTimeMillis;
    public final long nanoTime;
    public final long uptimeMillis;

    public TimeSourceBodyFields(long currentTimeMillis, long nanoTime, long uptimeMillis) {
        this.currentTimeMillis = currentTimeMillis;
        this.nanoTime = nanoTime;
        this.uptimeMillis = uptimeMillis;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TimeSourceBodyFields)) {
            return false;
        }
        TimeSourceBodyFields timeSourceBodyFields = (TimeSourceBodyFields) obj;
        return this.currentTimeMillis == timeSourceBodyFields.currentTimeMillis && this.nanoTime == timeSourceBodyFields.nanoTime && this.uptimeMillis == timeSourceBodyFields.uptimeMillis;
    }

    public final int hashCode() {
        // Computes (hash(currentTimeMillis)*31 + hash(nanoTime))*31 + hash(uptimeMillis); for
        // readings 1, 2 and 3 this gives (31+2)*31 + 3 = 1026.
        return Long.hashCode(this.uptimeMillis) + (Long.hashCode(this.currentTimeMillis) * 31 + Long.hashCode(this.nanoTime)) * 31;
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder("TimeSourceBodyFields(currentTimeMillis=");
        builder.append(this.currentTimeMillis);
        builder.append(", nanoTime=");
        builder.append(this.nanoTime);
        builder.append(", uptimeMillis=");
        // The uptime value and the closing parenthesis go to PathBuilder.concat, whose return
        // value becomes the string.
        return PathBuilder.concat(builder, this.uptimeMillis, ")");
    }
}
