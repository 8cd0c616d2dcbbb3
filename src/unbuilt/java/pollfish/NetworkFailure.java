/*
 * Failure whose shared instance has no error, the debug level and code 1.
 */
package pollfish;

public final class NetworkFailure extends Failure {
    public static final NetworkFailure INSTANCE = new NetworkFailure((Throwable)null, LogLevel2.DEBUG,1);

    public NetworkFailure(Throwable error, LogLevel2 level, int code) {
        super(error, level, code);
    }
}
