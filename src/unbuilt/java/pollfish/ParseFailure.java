/*
 * Failure whose shared instance has no error, no level and code 1.
 */
package pollfish;

public final class ParseFailure  extends Failure {
    public static final ParseFailure INSTANCE = new ParseFailure((Throwable)null,null,1);

    public ParseFailure(Throwable error, LogLevel2 level, int code) {
        super(error, level, code);
    }
}
