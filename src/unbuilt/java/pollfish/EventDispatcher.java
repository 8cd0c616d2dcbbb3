/*
 * Passes listeners to one event queue that ViewCleaner also registers on.
 */
package pollfish;

import events.EventQueue;

public final class EventDispatcher {

    public final EventQueue queue = new EventQueue(21);

    public final void post(Listener listener) {
        this.queue.dispatch(listener);
    }
}
