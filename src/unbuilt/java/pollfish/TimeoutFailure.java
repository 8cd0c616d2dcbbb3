/*
 * Failure whose shared instance has no cause, the debug level and code 1.
 */
package pollfish;

public final class TimeoutFailure  extends Failure {
    public static final TimeoutFailure INSTANCE = new TimeoutFailure((Throwable)null, LogLevel2.DEBUG,1);

    public TimeoutFailure(Throwable error, LogLevel2 level, int code) {
        super(error, level, code);
    }
}
