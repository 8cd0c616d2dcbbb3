/*
 * Pairs an okhttp3 Request with its ResponseData; the constructor fixes both references.
 */
package app.network;

import okhttp3.Request;

public final class PendingRequest {
    public final Request request;
    public final ResponseData response;

    public PendingRequest(Request request, ResponseData response) {
        this.request = request;
        this.response = response;
    }
}
