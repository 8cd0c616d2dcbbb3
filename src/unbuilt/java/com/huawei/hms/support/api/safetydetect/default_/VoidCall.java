/*
 * Call for operations with no response body; parseResponse ignores the response, code and reason
 * and always returns null, with minimum 40002000.
 */
package com.huawei.hms.support.api.safetydetect.default_;

import android.content.Context;

/**
 * Call without a response body
 */
public class VoidCall extends ServiceDefaults<Void> {
    public VoidCall(Context context, String key, String str, boolean z) {
        super(context, key, str, z);
    }

    @Override
    public int getMinApkVersion() {
        return 40002000;
    }

    @Override
    public Void parseResponse(String response, int rtnCode, String errorReason) {
        return null;
    }
}
