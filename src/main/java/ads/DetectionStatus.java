/*
 * Two-state result of a detection check: NOT_DETECTED or UNKNOWN.
 */
package ads;

public enum DetectionStatus {
    NOT_DETECTED,
    UNKNOWN
}
