package app.notifications.ui;

import java.util.LinkedList;

// Queue of positions that skips values already present
public final class UniqueIntList extends LinkedList {
    /**
     * Returns false without adding when the value is already present. The value must be an
     * Integer.
     */
    @Override
    public final boolean add(Object value) {
        Integer num = (Integer) value;
        return !contains(num) && super.add(num);
    }
}
