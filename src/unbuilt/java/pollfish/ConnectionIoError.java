/*
 * Wraps an IOException as an ApiError logged at DEBUG level. Equality and hashing defer to the
 * wrapped exception; Throwable does not override equals, so two errors match only when they hold
 * the same IOException instance.
 */
package pollfish;

import java.io.IOException;

public final class ConnectionIoError extends ApiError {
    public final IOException exception;

    public ConnectionIoError(IOException iOException) {
        super(iOException, LogLevel2.DEBUG);
        this.exception = iOException;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConnectionIoError)) {
            return false;
        }
        return this.exception.equals(((ConnectionIoError) obj).exception);
    }

    @Override
    public final int hashCode() {
        return this.exception.hashCode();
    }

    @Override
    public final String toString() {
        // The label reads ConnectionIOError, with a capital O and I, which differs from the class
        // name.
        return SurveyState.newStringBuilder("ConnectionIOError(t=").append(this.exception).append(')').toString();
    }
}
