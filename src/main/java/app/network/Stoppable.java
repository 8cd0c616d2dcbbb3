/*
 * Contract for an object that reports whether it is closed and can be shut down.
 */
package app.network;

public interface Stoppable {
    boolean isClosed();

    void shutdown();
}
