package app.telemetry;

import java.util.ArrayList;
import java.util.List;

/**
 * Every read and write of items goes through the static lock, which is shared by all instances.
 * items must be set before first use; a null list is caught below and acts as a no-op.
 */
public final class ErrorReporter {

    public ArrayList items;
    public static final Object lock = new Object();

    /* Removes and returns the oldest item from the cache. */

    public final CachedEvent poll() {
        synchronized (lock) {
            try {
                if (!items.isEmpty()) {
                    // remove(0) takes the head, so items behaves as first in, first out.
                    return (CachedEvent) items.remove(0);
                }
                return null;
            } catch (Exception e) {
                return null;
            }
        }
    }

    /* Adds a list of items; once the cache would exceed 50, only the newest 40 are kept. */

    public final void addAllTrimmed(List list) {
        // A null or empty list leaves the cache untouched without taking the lock.
        if (list != null && !list.isEmpty()) {
            synchronized (lock) {
                try {
                    int i = 0;
                    int size = items.size();
                    if (list.size() + size > 50) {
                        ArrayList kept = new ArrayList();
                        // dropCount is how many of the oldest cached items must go so that 40
                        // remain. With 30 cached and 30 new, dropCount = 20, and the result is
                        // cached items 20..29 plus all 30 new ones, which is 40.
                        int dropCount = (size + list.size()) - 40;
                        // When dropCount >= size, every cached item goes and only the last 40 new
                        // items are kept. With 5 cached and 60 new, dropCount = 25, so
                        // list[20..59] is kept.
                        if (dropCount >= size) {
                            for (i = Math.max(0, list.size() - 40); i < list.size(); i++) {
                                kept.add((CachedEvent) list.get(i));
                            }
                        } else {
                            for (int cachedIndex = dropCount; cachedIndex < size; cachedIndex++) {
                                kept.add((CachedEvent) items.get(cachedIndex));
                            }
                            kept.addAll(list);
                        }
                        // The cache is replaced by a new list rather than trimmed in place.
                        items = kept;
                    } else {
                        items.addAll(list);
                    }
                } catch (Exception unused) {
                }
            }
        }
    }

    /* Appends an item, dropping the ten oldest once the cache holds more than 50. */

    public final void add(CachedEvent event) {
        synchronized (lock) {
            try {
                int size = items.size();
                // This trims only once 51 or more items are held, unlike addAllTrimmed, which
                // trims when the total would pass 50. With 51 held, items 10..50 plus the new one
                // are kept, which is 42.
                if (size > 50) {
                    ArrayList kept = new ArrayList();
                    for (int i = 10; i < size; i++) {
                        kept.add((CachedEvent) items.get(i));
                    }
                    kept.add(event);
                    items = kept;
                } else {
                    items.add(event);
                }
            } catch (Exception unused) {
            }
        }
    }
}
