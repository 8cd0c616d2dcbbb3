/*
 * Checked exception whose error code is always fixed at 1001.
 */
package app.errors;

public final class ClientException extends CodedException {
    public ClientException(String message) {
        super(1001, message);
    }
}
