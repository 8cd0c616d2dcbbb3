/*
 * Implements Cancellable with a cancel call that does nothing.
 */
package app.cancel;

import app.images.Cancellable;

public final class Canceller implements Cancellable {

    @Override
    public void cancel() {
    }
}
