/*
 * Defines an ApiError subtype with a shared EMPTY instance, which carries no throwable and no
 * level.
 */
package pollfish;

public final class EmptyResult extends ApiError {
    public static final EmptyResult EMPTY = new EmptyResult(null, null, 3);

    public EmptyResult(Throwable throwable, LogLevel2 level, int mask) {
        super(throwable, level, mask);
    }
}
