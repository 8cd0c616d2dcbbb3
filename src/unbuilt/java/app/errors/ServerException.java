/*
 * Exception based on BaseException that attaches an ErrorCode wrapping a numeric value, kept in a
 * transient field.
 */
package app.errors;

import base.BaseException;

public final class ServerException extends BaseException {
    public final transient ErrorCode code;

    public ServerException(long value, String message) {
        super(message);
        this.code = new ErrorCode(value);
    }
}
