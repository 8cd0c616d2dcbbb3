/*
 * Keeps process-wide flags in static fields, which start over when the process restarts.
 */
package bridge;

/**
 * State the home keeps for the whole process.
 */
public final class AppBridge {
    /** "1" once the optional-update dialog has been shown in this process, else "". */
    public static String updateDialogShown = "";

    private AppBridge() {
    }
}
