/*
 * Failure type whose shared instance carries no error, no level and code 3.
 */
package pollfish;

public final class NotSupportedFailure  extends Failure{
    public static final NotSupportedFailure INSTANCE = new NotSupportedFailure((Throwable)null,null,3);

    public NotSupportedFailure(Throwable error, LogLevel2 level, int code) {
        super(error, level, code);
    }
}
