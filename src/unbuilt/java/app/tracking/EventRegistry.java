package app.tracking;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

import app.safety.ExceptionGuard;

/**
 * Holds a title, a category and a list of tags.
 */
public final class EventRegistry {
    /**
     * Shared by all instances; the copy-on-write set lets listeners be iterated while others are
     * added.
     */
    public final static CopyOnWriteArraySet listeners = new CopyOnWriteArraySet();
    public final String title;
    public final String category;
    public final List tags;

    /**
     * Creates a new EventRegistry instance.
     *
     * @param title The title of the event.
     * @param tags  The tags associated with the event.
     */
    public EventRegistry(String title, List tags, String category) {
        this.title = title;
        this.category = category;
        this.tags = tags;
    }

    /**
     * Returns the title of the event.
     *
     * @return The title of the event, or null if it cannot be retrieved.
     */
    public final String getTitle() {
        // Once ExceptionGuard reports this object as crashing, every getter returns null instead
        // of its value.
        if (ExceptionGuard.isCrashing(this)) {
            return null;
        }
        try {
            return this.title;
        } catch (Throwable th) {
            ExceptionGuard.handleThrowable(this, th);
            return null;
        }
    }

    /**
     * Returns the tags associated with the event.
     *
     * @return The tags associated with the event, or null if they cannot be retrieved.
     */
    public final ArrayList getTags() {
        if (ExceptionGuard.isCrashing(this)) {
            return null;
        }
        try {
            // Returns a fresh copy, so callers can change it without touching the stored tags; a
            // null tags list throws here and yields null.
            return new ArrayList((Collection) this.tags);
        } catch (Throwable th) {
            ExceptionGuard.handleThrowable(this, th);
            return null;
        }
    }

    /**
     * Returns the shared set itself, not a copy, unless the class is flagged as crashing.
     */
    public static final CopyOnWriteArraySet getListeners() {
        if (ExceptionGuard.isCrashing(EventRegistry.class)) {
            return null;
        }
        try {
            return listeners;
        } catch (Throwable th) {
            ExceptionGuard.handleThrowable(EventRegistry.class, th);
            return null;
        }
    }

}
