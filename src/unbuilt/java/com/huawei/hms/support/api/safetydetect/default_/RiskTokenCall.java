/*
 * Call type that turns the service's response string into a RiskTokenResponse and requires a
 * minimum value of 40002000. A JSONException during parsing is rethrown as ResponseParseException
 * carrying its message.
 */
package com.huawei.hms.support.api.safetydetect.default_;

import android.content.Context;

import com.huawei.hms.support.api.entity.safetydetect.RiskTokenResponse;

import org.json.JSONException;

/**
 * Risk token call
 */
public class RiskTokenCall extends ServiceDefaults<RiskTokenResponse> {
    public RiskTokenCall(Context context, String key, String str, boolean z) {
        super(context, key, str, z);
    }

    @Override
    public int getMinApkVersion() {
        return 40002000;
    }

    @Override
    public RiskTokenResponse parseResponse(String response, int rtnCode, String errorReason) throws ResponseParseException {
        try {
            return new RiskTokenResponse(response);
        } catch (JSONException e) {
            throw new ResponseParseException(e.getLocalizedMessage());
        }
    }
}
