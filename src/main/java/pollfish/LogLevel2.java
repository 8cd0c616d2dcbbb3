/*
 * Severity levels, each carrying the lowercase text label it is written as.
 */
package pollfish;

public enum LogLevel2 {
    INFO("info"),
    DEBUG("debug"),
    ERROR("error"),
    FATAL("fatal"),
    WARNING("warning");

    public final String label;

    LogLevel2(String label) {
        this.label = label;
    }
}
