/*
 * Copies every entry from a fixed list of older SharedPreferences files into the single
 * NumeroPrefs file, then records through NumeroPrefsManager that the migration has run. All writes
 * share one editor and are committed by a single apply at the end. The values are visible in
 * memory at once and written to disk asynchronously. The source files are read but never cleared.
 */
package com.zensavan.common.utils.data_storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.zensavan.common.utils.NumeroPrefsManager;

import java.util.Map;

public class PreferencesMigrator {

    public static void migrateAllPrefsToMain(Context context) {
        // Files are read in this order, so when two files hold the same key, the later file's
        // value wins: each put on the shared editor replaces the earlier pending one.
        String[] oldPrefs = {
                "pref",
                "missedCalls",
                "notific_count",
                "deviceid",
                "Constant_Response",
                "Recharge_Req",
                "Recharge_Req_V2",
                "voip_data",
                "Buy_SIM_Req",
                "device_instance",
                "FreeTrial",
                "eSIMNumber",
                "voicemail",
        };

        Context packageContext = context;
        SharedPreferences targetPref = packageContext.getSharedPreferences("NumeroPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor targetEditor = targetPref.edit();

        for (String prefName : oldPrefs) {
            SharedPreferences oldPref = packageContext.getSharedPreferences(prefName, Context.MODE_PRIVATE);
            Map<String, ?> oldMap = oldPref.getAll();

            Log.d("Migration", "Migrating from: " + prefName + ", total keys: " + oldMap.size());

            for (Map.Entry<String, ?> entry : oldMap.entrySet()) {
                String key = entry.getKey();
                Object value = entry.getValue();

                Log.d("Migration", "Key: " + key);

                // Only these five scalar types are copied; a string-set value, or any other type,
                // matches no branch and is dropped.
                if (value instanceof Boolean) {
                    targetEditor.putBoolean(key, (Boolean) value);
                } else if (value instanceof Float) {
                    targetEditor.putFloat(key, (Float) value);
                } else if (value instanceof Integer) {
                    targetEditor.putInt(key, (Integer) value);
                } else if (value instanceof Long) {
                    targetEditor.putLong(key, (Long) value);
                } else if (value instanceof String) {
                    targetEditor.putString(key, (String) value);
                }
            }
        }

        targetEditor.apply();
        Log.d("Migration", "✅ Migration to 'pref' complete.");
        // The migrated flag is set right after apply, without waiting for the disk write to
        // finish.
        NumeroPrefsManager.getInstance().setMigrated(true);
    }

}
