/*
 * Returned when the weak context is gone; its shared instance has no error, no level and code 3.
 */
package pollfish;

public final class MissingContextFailure extends Failure {
    public static final MissingContextFailure INSTANCE = new MissingContextFailure((Throwable)null,null,3);

    public MissingContextFailure(Throwable error, LogLevel2 level, int code) {
        super(error, level, code);
    }
}
