/*
 * Call type that parses the response string into a WifiDetectResponse and asks for 40003000, a
 * higher minimum than the other two calls. A JSONException is rethrown as ResponseParseException
 * with its message.
 */
package com.huawei.hms.support.api.safetydetect.default_;

import android.content.Context;

import com.huawei.hms.support.api.entity.safetydetect.WifiDetectResponse;

import org.json.JSONException;

/**
 * Wifi detect call
 */
public class WifiDetectCall extends ServiceDefaults<WifiDetectResponse> {
    public WifiDetectCall(Context context, String key, String str, boolean z) {
        super(context, key, str, z);
    }

    @Override
    public int getMinApkVersion() {
        return 40003000;
    }

    @Override
    public WifiDetectResponse parseResponse(String response, int rtnCode, String errorReason) throws ResponseParseException {
        try {
            WifiDetectResponse wifiDetectResponse = new WifiDetectResponse(response);
            // Unlike RiskTokenCall, this call copies the return code and error reason onto the
            // parsed object, so both can be read from the result itself.
            wifiDetectResponse.setRtnCode(rtnCode);
            wifiDetectResponse.setErrorReason(errorReason);
            return wifiDetectResponse;
        } catch (JSONException e) {
            throw new ResponseParseException(e.getLocalizedMessage());
        }
    }
}
