/*
 * Static helpers for a multi-part upload. fetchServerDomain asks the current server for a new
 * domain and access token. uploadParts cuts a sequential input stream into numbered part files and
 * PUTs each one to its own URL. notifyUploadSuccess reports the finished file, and
 * deleteRecursively removes local files. Both server calls take the domain and token from a
 * DomainInfo and send the same common params and app ID header. Because uploadParts reads the
 * stream in list order, the parts must be listed in file order.
 */
package com.huawei.location.crowdsourcing.upload;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import http.BaseResponse;
import http.HttpMethod;
import http.ServerRequest;
import http.UploadRequest;
import logging.LogUtil;
import model.DomainInfo;
import model.UploadPart;
import unnamed.CollectionUtils;

public abstract class UploadHelper {
    /**
     * Returns null only when the request yields no response object. A reply that reports failure
     * still produces a DomainInfo, with empty strings for any missing fields.
     */
    public static DomainInfo fetchServerDomain(DomainInfo fileUploadInfo, TreeMap<String, String> map) {
        LogUtil.info("GetServerDomain", "getDomainFromCloud start");
        ServerRequest request = new ServerRequest(fileUploadInfo.serverDomain, "/v2/getServerDomain");
        request.addCommonParams(map);
        request.accessToken = fileUploadInfo.accessToken;
        request.appId = "1063";
        request.addHeader("appID", "1063");
        DomainResp domainResp = (DomainResp) request.execute(DomainResp.class);
        if (domainResp != null) {
            return new DomainInfo(domainResp.getServerDomain(), domainResp.getAccessToken());
        }
        LogUtil.info("GetServerDomain", "resp is null:");
        return null;
    }

    /**
     * Deletes children depth-first before the directory itself and stops at the first failed
     * delete, leaving the remaining entries in place. A null listing is skipped, and the final
     * delete decides the result.
     */
    public static boolean deleteRecursively(File file) {
        if (file.isDirectory()) {
            String[] list = file.list();
            if (list != null) {
                for (String name : list) {
                    if (!deleteRecursively(new File(file, name))) {
                        return false;
                    }
                }
            }
        }
        return file.delete();
    }

    // Copies each part of the source stream into its own numbered file and uploads it with PUT.
    public static boolean uploadParts(LinkedList<UploadPart> linkedList, String filePath, FileInputStream fileInputStream) {
        for (int index = 0; index < linkedList.size(); index++) {
            UploadPart part = linkedList.get(index);
            // The part file is the source path plus a dot and a two-digit index, so index 3 gives
            // "path.03"; index 100 and above gives three digits.
            String partPath = CollectionUtils.v(filePath).append(String.format(Locale.ENGLISH, ".%02d", Integer.valueOf(index))).toString();
            byte[] buffer = new byte[8192];
            try {
                BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(partPath));
                try {
                    long partSize = part.size;
                    int chunkSize = 8192;
                    // A part of up to 8192 bytes takes one read. A larger part reads whole
                    // 8192-byte chunks and then the remainder, so 20000 bytes gives two chunks
                    // plus a 3616-byte rest.
                    if (partSize <= 8192) {
                        int read = fileInputStream.read(buffer, 0, (int) partSize);
                        if (read != -1) {
                            bufferedOutputStream.write(buffer, 0, read);
                        }
                    } else {
                        long chunkCount = partSize / 8192;
                        long remainder = partSize % 8192;
                        for (int chunk = 0; chunk < chunkCount; chunk++) {
                            int chunkRead = fileInputStream.read(buffer, 0, chunkSize);
                            if (chunkRead != -1) {
                                bufferedOutputStream.write(buffer, 0, chunkRead);
                            }
                        }
                        if (remainder > 0) {
                            int restRead = fileInputStream.read(buffer, 0, (int) remainder);
                            if (restRead != -1) {
                                bufferedOutputStream.write(buffer, 0, restRead);
                            }
                        }
                    }
                    bufferedOutputStream.flush();
                    bufferedOutputStream.close();
                } catch (Throwable e) {
                    try {
                        bufferedOutputStream.close();
                    } catch (Throwable closeError) {
                        e.addSuppressed(closeError);
                    }
                    throw e;
                }
            } catch (FileNotFoundException e) {
                LogUtil.error("UploadFile", "FileNotFoundException");
            } catch (IOException e) {
                LogUtil.error("UploadFile", "IOException");
                return false;
            }
            String uploadUrl = part.uploadUrl;
            UploadRequest uploadRequest = new UploadRequest(HttpMethod.PUT, uploadUrl);
            uploadRequest.file = new File("");
            uploadRequest.file = new File(partPath);
            // Copies the headers supplied for this part onto the PUT request.
            for (Map.Entry<String, String> entry : part.headers.entrySet()) {
                uploadRequest.setHeader(entry.getKey(), entry.getValue());
            }
            // The first part with no response stops the loop and returns false. Part files already
            // written stay on disk.
            if (uploadRequest.execute(BaseResponse.class) == null) {
                return false;
            }
        }
        // An empty part list returns false even though no upload failed.
        return !linkedList.isEmpty();
    }

    /**
     * Adds the file flag and upload time to the body. It returns true only when a reply arrives
     * and its resCode is 0.
     */
    public static boolean notifyUploadSuccess(TreeMap<String, String> map, DomainInfo fileUploadInfo, String fileUniqueFlag, String uploadTime) {
        LogUtil.info("NotifySuccess", "doNotifySuccess start");
        ServerRequest request = new ServerRequest(fileUploadInfo.serverDomain, "/v2/notifyUploadSucc");
        request.addCommonParams(map);
        request.addBodyParam("fileUniqueFlag", fileUniqueFlag);
        request.addBodyParam("uploadTime", uploadTime);
        request.accessToken = fileUploadInfo.accessToken;
        request.appId = "1063";
        request.addHeader("appID", "1063");
        NotifyResp notifyResp = (NotifyResp) request.execute(NotifyResp.class);
        return notifyResp != null && notifyResp.isSuccess();
    }
}
