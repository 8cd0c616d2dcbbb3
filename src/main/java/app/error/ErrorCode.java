/*
 * Four error kinds, each carrying a fixed int code, 0 through 3.
 */
package app.error;

public enum ErrorCode {
    INVALID_CREDENTIALS(0),
    NETWORK_FAILURE(1),
    SERVER_ERROR(2),
    INTERNAL(3);

    private final int errorCode;

    ErrorCode(int i) {
        this.errorCode = i;
    }
}
