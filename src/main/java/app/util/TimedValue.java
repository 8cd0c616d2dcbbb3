package app.util;

/**
 * Simple object to return a value and a timestamp.
 */
public final class TimedValue {
    /**
     * The value.
     */
    public final String value;

    /**
     * Timestamp in milliseconds.
     */
    public final long timeMillis;

    /**
     * Holds both values unchanged; a null value is accepted and kept as given.
     */
    public TimedValue(String value, long timeMillis) {
        this.value = value;
        this.timeMillis = timeMillis;
    }
}
