/*
 * Base checked exception that stores its numeric value in an ErrorCode next to the message.
 */
package app.errors;

public class CodedException extends Exception {
    /**
     * Transient, so Java serialization restores this field as null.
     */
    public final transient ErrorCode code;

    public CodedException(long value, String message) {
        super(message);
        this.code = new ErrorCode(value);
    }
}
