/*
 * Checked exception that carries a caller-supplied numeric code and a message.
 */
package app.errors;

public final class ApiException2 extends CodedException {
    public ApiException2(long value, String message) {
        super(value, message);
    }
}
