/*
 * Gson model of the reply to the upload-success notification, where only resCode 0 counts as
 * success.
 */
package com.huawei.location.crowdsourcing.upload;

import com.google.gson.annotations.SerializedName;

import errors.ErrorCodes;
import http.BaseResponse;

class NotifyResp extends BaseResponse {
    @SerializedName("resCode")
    private int resCode = -1;

    private NotifyResp() {
    }

    @Override // http.BaseResponse
    public final boolean isSuccess() {
        return this.resCode == 0;
    }

    @Override // http.BaseResponse
    public final String getErrorMessage() {
        return ErrorCodes.getMessage(this.resCode);
    }
}
