/*
 * Gson model of the upload-initialisation reply. It holds the server's current time, a unique file
 * flag, a patch policy, a result code with its reason, and a list of UploadInfo entries. Each
 * entry gives one part's upload URL, HTTP method, object ID and request headers.
 */
package com.huawei.location.crowdsourcing.upload;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

import http.BaseResponse;
import model.PatchPolicy;
import unnamed.CollectionUtils;

class UploadInitResp extends BaseResponse {
    @SerializedName("currentTime")
    String currentTime;
    @SerializedName("fileUniqueFlag")
    String fileUniqueFlag;
    @SerializedName("patchPolicyList")
    PatchPolicy patchPolicyList;
    @SerializedName("reason")
    String reason;
    @SerializedName("resCode")
    int resCode;
    @SerializedName("uploadInfoList")
    List<UploadInfo> uploadInfoList;

    public static class UploadInfo {
        @SerializedName("headers")
        Map<String, String> headers;
        @SerializedName("method")
        String method;
        @SerializedName("objectId")
        String objectId;
        @SerializedName("uploadUrl")
        String uploadUrl;

        @Override // java.lang.Object
        public final String toString() {
            // Shows only the method, which keeps the URL, object ID and headers out of any log
            // text.
            return CollectionUtils.s(new StringBuilder("UploadInfo{method='"), this.method, '}');
        }
    }

    @Override // java.lang.Object
    public final String toString() {
        // Prints every field, and the list of uploads is rendered through UploadInfo.toString, so
        // each entry appears with its method only.
        return "Resp{reason='" + this.reason + "', resCode='" + this.resCode + "', fileUniqueFlag='" + this.fileUniqueFlag + "', currentTime='" + this.currentTime + "', uploadInfoList=" + this.uploadInfoList + ", patchPolicyList=" + this.patchPolicyList + "}";
    }
}
