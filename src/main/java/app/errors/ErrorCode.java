/*
 * Mutable holder for one long error code value.
 */
package app.errors;

public final class ErrorCode {
    public long code;

    public ErrorCode(long code) {
        this.code = code;
    }

    /**
     * The no-arg form leaves code at zero.
     */
    public ErrorCode() {
    }
}
