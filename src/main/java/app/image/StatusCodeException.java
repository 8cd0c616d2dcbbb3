/*
 * IOException that appends the status to its message, so ("Failed", cause, 404) reads "Failed,
 * status code: 404".
 */
package app.image;

import java.io.IOException;

public final class StatusCodeException extends IOException {
    private static final long serialVersionUID = 1;

    public StatusCodeException(String str, IOException iOException, int i) {
        super(str + ", status code: " + i, iOException);
    }
}
