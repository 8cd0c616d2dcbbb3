/*
 * Gson model of the server-domain reply. It reports success when resCode is 0 and maps the code to
 * a message through ErrorCodes. It returns the token and domain with null replaced by an empty
 * string.
 */
package com.huawei.location.crowdsourcing.upload;

import com.google.gson.annotations.SerializedName;

import errors.ErrorCodes;
import http.BaseResponse;

class DomainResp extends BaseResponse {
    @SerializedName("accessToken")
    private String accessToken;
    @SerializedName("reason")
    private String reason;
    @SerializedName("resCode")
    private int resCode;
    @SerializedName("serverDomain")
    private String serverDomain;

    @Override // http.BaseResponse
    public final boolean isSuccess() {
        // resCode has no initializer, so a reply that omits it leaves 0 and counts as success.
        return this.resCode == 0;
    }

    @Override // http.BaseResponse
    public final String getErrorMessage() {
        return ErrorCodes.getMessage(this.resCode);
    }

    public final String getAccessToken() {
        String str = this.accessToken;
        return str == null ? "" : str;
    }

    public final String getServerDomain() {
        String str = this.serverDomain;
        return str == null ? "" : str;
    }
}
