/*
 * Two kinds of metric value: plain numeric or time.
 */
package metrics.types;

public enum ValueKind {
    NUMERIC,
    TIME
}
