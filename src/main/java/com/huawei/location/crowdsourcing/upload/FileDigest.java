/*
 * Gson-serialized record of a file's SHA-256 digest and byte size; the MD5 field is fixed at
 * declaration and cannot be set.
 */
package com.huawei.location.crowdsourcing.upload;

import com.google.gson.annotations.SerializedName;

class FileDigest {
    @SerializedName("fileMd5")
    final String fileMd5 = "";
    @SerializedName("fileSha256")
    final String fileSha256;
    @SerializedName("fileSize")
    final long fileSize;

    public FileDigest(String sha256, long size) {
        this.fileSha256 = sha256;
        this.fileSize = size;
    }
}
