/*
 * Wraps a network connection in a final field.
 */
package pollfish;

import network.Connection;

public final class ConnectionHolder {
    public final Connection connection;

    public ConnectionHolder(JsonEncoder encoder, Connection connection) {
        this.connection = connection;
    }
}
