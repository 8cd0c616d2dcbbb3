/*
 * Mutable pair of a sequence number and text, which ErrorReporter caches and returns.
 */
package app.telemetry;

public final class CachedEvent {

    public int sequence;
    public String text;
}
