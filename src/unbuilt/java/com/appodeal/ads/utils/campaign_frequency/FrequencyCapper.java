/*
 * Trims stored per-campaign impression timestamps and then schedules them to be saved.
 * updateFrequencyData loads the cache JSON and prunes it in place, keeping at most the 20 newest
 * entries per key and dropping any older than 30 days. Keys or campaigns left empty are removed.
 * It then launches a save job and a cleanup job on the storage's coroutine scope.
 */
package com.appodeal.ads.utils.campaign_frequency;

import com.appodeal.ads.storage.CleanupJob;
import com.appodeal.ads.storage.SaveFrequencyDataJob;
import com.appodeal.ads.storage.Storage;
import com.appodeal.ads.storage.StorageManager;
import com.appodeal.ads.utils.Log;

import coroutines.CoroutineHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class FrequencyCapper {
    public static final HashMap registry = new HashMap();

    public final String id;
    public final String source;
    public final String type;
    public final int windowMinutes;
    public final int limit;
    public final int period;
    public final int count;
    public final int priority;
    public final boolean enabled;
    public final boolean shared;
    public final FrequencyCache cache;

    /**
     * Each capper gets its own FrequencyCache, built from source.
     */
    public FrequencyCapper(String id, String source, String type, int windowMinutes, int limit, int period, int count, int priority, boolean enabled, boolean shared) {
        this.id = id;
        this.source = source;
        this.type = type;
        this.windowMinutes = windowMinutes;
        this.limit = limit;
        this.period = period;
        this.count = count;
        this.priority = priority;
        this.enabled = enabled;
        this.shared = shared;
        cache = new FrequencyCache(source);
    }

    /**
     * Pruning changes the loaded object directly, so the save job receives the trimmed data. Any
     * exception from loading, pruning or launching is logged, and in that case nothing is
     * scheduled.
     */
    public static void updateFrequencyData() {
        JSONObject frequencyCacheObj;
        try {
            frequencyCacheObj = FrequencyCache.load();
            pruneOldTimestamps(frequencyCacheObj);
            StorageManager storageManager = FrequencyCache.storageManager;
            Storage storage = storageManager.frequencyDao;
            // The save is launched before the cleanup, and the cleanup is given the current time
            // in milliseconds.
            CoroutineHelpers.launch(storage.getCoroutineScope(), null, null, new SaveFrequencyDataJob(storage, frequencyCacheObj, null), 3);
            CoroutineHelpers.launch(storage.getCoroutineScope(), null, null, new CleanupJob(storage, System.currentTimeMillis(), null), 3);
        } catch (Exception e) {
            Log.log(e);
        }
    }

    /**
     * Expects each top-level value to be a string that holds a JSON object mapping keys to arrays
     * of integer minute timestamps.
     */
    public static void pruneOldTimestamps(JSONObject frequencyData) {
        Iterator<String> iterator = frequencyData.keys();
        while (iterator.hasNext()) {
            try {
                String campaignId = iterator.next();
                // If a campaign's value cannot be parsed, the catch below logs the error and
                // leaves that campaign unchanged. The loop then moves on to the next campaign.
                JSONObject campaignData = new JSONObject(frequencyData.getString(campaignId));

                Iterator<String> campaignKeys = campaignData.keys();
                while (campaignKeys.hasNext()) {
                    String key = campaignKeys.next();
                    JSONArray timestampArray = campaignData.getJSONArray(key);
                    List<Integer> timestamps = new ArrayList<>();

                    for (int i = 0; i < timestampArray.length(); i++) {
                        int timestamp = timestampArray.getInt(i);
                        timestamps.add(timestamp);
                    }

                    // Sorting first makes the sublist below keep the newest entries. For example,
                    // with 25 timestamps, fromIndex is 5 and indices 5 to 24 remain.
                    Collections.sort(timestamps);
                    int MAX_TIMESTAMPS = 20;
                    int fromIndex = Math.max(timestamps.size() - MAX_TIMESTAMPS, 0);
                    timestamps = timestamps.subList(fromIndex, timestamps.size());

                    // Timestamps are minutes since the epoch. 43200 minutes is 30 days, so with
                    // currentMinutes at 28,000,000 the cutoff is 27,956,800.
                    long currentMinutes = System.currentTimeMillis() / 1000 / 60;
                    int THIRTY_DAYS_MINUTES = 43200;
                    long cutoff = currentMinutes - THIRTY_DAYS_MINUTES;

                    for (Iterator<Integer> it = timestamps.iterator(); it.hasNext(); ) {
                        if (it.next() < cutoff) it.remove();
                    }

                    // The key is removed through the iterator so iteration can go on. An existing
                    // key is replaced with put, which does not change the key set.
                    if (!timestamps.isEmpty())
                        campaignData.put(key, new JSONArray(timestamps));
                    else
                        campaignKeys.remove();

                }

                if (campaignData.length() > 0) {
                    // The campaign is written back as a JSONObject, not as the string it was read
                    // from.
                    frequencyData.put(campaignId, campaignData);
                } else {
                    iterator.remove();
                }
            } catch (Exception e) {
                Log.log(e);
            }
        }
    }
}
