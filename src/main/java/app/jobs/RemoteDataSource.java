/*
 * Contract for cached reads, string writes, per-key JSON parsing, and timestamp reads.
 */
package app.jobs;

import org.json.JSONObject;

public interface RemoteDataSource {
    Object getCachedValue(String key);

    Object parseResponse(String key, JSONObject json);

    long readTimestamp(JSONObject json);

    Object putValue(String key, String value);
}
