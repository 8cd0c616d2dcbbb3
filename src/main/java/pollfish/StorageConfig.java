/*
 * Immutable pair of a dispatch adapter and a bundle holder; CacheOperations reaches the cache
 * storage through its client.
 */
package pollfish;

import app.adapter.DispatchAdapter;
import app.dispatch5.BundleHolder;

public final class StorageConfig {
    public final DispatchAdapter client;
    public final BundleHolder config;

    public StorageConfig(DispatchAdapter client, BundleHolder config) {
        this.client = client;
        this.config = config;
    }
}
