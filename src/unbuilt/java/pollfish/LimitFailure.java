/*
 * Failure whose shared instance has no error, no level and code 3.
 */
package pollfish;

public final class LimitFailure  extends Failure {
    public static final LimitFailure INSTANCE = new LimitFailure((Throwable)null,null,3);

    public LimitFailure(Throwable error, LogLevel2 level, int code) {
        super(error, level, code);
    }
}
