/*
 * Tracks a survey view and its context through weak references. The constructor registers one
 * AttachListener on the session manager's events and another on the dispatcher queue.
 * ensureRegistered restores the attach listener while the context is alive. detachView schedules
 * the held view's removal on the main thread and then forgets the view.
 */
package pollfish;

import android.content.Context;
import android.view.View;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentLinkedQueue;
import org.zaldetra.applovin.impl.f_2;

public final class ViewCleaner {

    public final SessionManager2 host;
    public final EventDispatcher dispatcher;

    public final AttachListener attachedListener = new AttachListener(this, 1);
    public final AttachListener detachedListener = new AttachListener(this, 0);

    public WeakReference contextRef;
    public WeakReference hostRef;
    public WeakReference viewRef;
    public int attachCount;

    public ViewCleaner(SessionManager2 host, EventDispatcher dispatcher) {
        this.host = host;
        this.dispatcher = dispatcher;

        // host must be a DefaultSessionManager, or this cast throws ClassCastException.
        DefaultSessionManager manager = (DefaultSessionManager) host;
        manager.events.addListener(attachedListener);
        ((ConcurrentLinkedQueue) manager.events.listeners).contains(attachedListener);
        // The detach listener goes on the same queue that EventDispatcher.post sends listeners to.
        dispatcher.queue.addListener(detachedListener);
        ((ConcurrentLinkedQueue) dispatcher.queue.listeners).contains(detachedListener);
    }

    // re-adds the attach listener while a context is still held
    public static final void ensureRegistered(ViewCleaner cleaner) {
        Reference context = cleaner.contextRef;
        // A missing or collected context means nothing is registered.
        if (context != null && (Context) context.get() != null) {
            SessionManager2 host = cleaner.host;
            ConcurrentLinkedQueue listeners = (ConcurrentLinkedQueue) ((DefaultSessionManager) host).events.listeners;
            AttachListener listener = cleaner.attachedListener;
            // The contains check keeps the same listener from being added twice to the concurrent
            // queue.
            if (!listeners.contains(listener)) {
                ((DefaultSessionManager) host).events.addListener(listener);
            }
        }
    }

    public final void detachView() {
        Reference ref = this.viewRef;
        // Does nothing when no view is held or the view has been collected.
        if (ref != null) {
            View view = (SurveyView) ref.get();
            if (view != null) {
                f_2 viewRemover = new f_2(view, 10);
                SurveyState.runOnMainThread(view.getContext(), viewRemover);
                // Clearing the reference right after scheduling makes a second call do nothing.
                viewRef = null;
            }
        }
    }
}
