/*
 * Pairs a fixed uid with a CacheStore timeline. Only the timeline field can be reassigned, and
 * both getters return the current field values.
 */
package media.session;

public final class UidTimeline implements BaseRecord {
    public final Object uid;
    public CacheStore timeline;

    public UidTimeline(Object obj, CacheStore cacheStore) {
        this.uid = obj;
        this.timeline = cacheStore;
    }

    @Override
    public final CacheStore getTimeline() {
        return this.timeline;
    }

    @Override
    public final Object getUid() {
        return this.uid;
    }
}
