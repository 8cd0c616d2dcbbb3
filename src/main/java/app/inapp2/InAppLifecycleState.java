/*
 * Three lifecycle states for in-app content: discarded, suspended, resumed.
 */
package app.inapp2;

public enum InAppLifecycleState {
    DISCARDED,
    SUSPENDED,
    RESUMED;
}
