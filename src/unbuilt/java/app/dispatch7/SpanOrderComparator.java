/*
 * Orders LinkEntry objects by their start fields, passing both to c_2.e; both switch branches make
 * the same call, so the int given to the constructor does not change the result.
 */
package app.dispatch7;

import java.util.Comparator;

public final class SpanOrderComparator implements Comparator {
    public final int $this_spansBetweenItself;

    public SpanOrderComparator(int i) {
        this.$this_spansBetweenItself = i;
    }

    @Override
    public final int compare(Object t, Object t2) {
        switch (this.$this_spansBetweenItself) {
            case 0:
                return com.bumptech.glide.c_2.e(((LinkEntry) t).start, ((LinkEntry) t2).start);
            default:
                return com.bumptech.glide.c_2.e(((LinkEntry) t).start, ((LinkEntry) t2).start);
        }
    }
}
