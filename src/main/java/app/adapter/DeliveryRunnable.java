/*
 * One Runnable serves several network requests, chosen by mode, against a target cast to the
 * matching request type. The network work runs on whichever thread runs this. Apart from mode 20,
 * errors are printed and swallowed, and the caller is still answered with whatever the result
 * holds, so a failed call looks like one with an empty answer. Incoming history takes two runs:
 * mode 5 fills the request's menuSpec, then posts a new instance with mode 6 to the request's
 * handler to deliver it.
 */
package app.adapter;

import numero.api.ApiRequest2;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import app.model.AccountInfo;
import app.model.BaseResponse2;
import app.ticket.TicketResponse;

import numero.api.ClaimOfferRequest;
import numero.api.CoinsNotificationApi;
import numero.api.TicketDetailsRequest;
import numero.util.UrlConstant;

import requests.IncomingHistoryRequest;

/**
 * Mode 5 fetches a page of incoming call history on the request's executor and posts mode 6,
 * which hands the response to the request's callback. Mode 12 loads one support ticket with its
 * replies into the request's result and hands it to the request's callback on the main thread.
 * Mode 8 claims a marketing offer with coins and hands the answer to the request's callback on the main thread.
 * Mode 20 marks a coins centre notification as read.
 */
public final class DeliveryRunnable implements Runnable {
    /**
     * The runtime type of the request object must match what run casts it to for the mode.
     */
    public final Object target;
    public final int mode;

    public DeliveryRunnable(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final void run() {
        // Modes 12, 8 and 20 are handled fully by helpers and return. Every other mode falls
        // through to the incoming-history code below.
        if (mode == 12) {
            loadTicketDetails((TicketDetailsRequest) target);
            return;
        }
        if (mode == 8) {
            claimOffer((ClaimOfferRequest) target);
            return;
        }
        if (mode == 20) {
            markCoinsNotificationRead((CoinsNotificationApi) target);
            return;
        }
        // Any mode not handled above must come with an IncomingHistoryRequest. For example, mode 7
        // would skip the fetch and go straight to delivering menuSpec.
        IncomingHistoryRequest request = (IncomingHistoryRequest) target;
        if (mode == 5) {
            try {
                HashMap<String, String> params = new HashMap<>();
                params.put("number", request.number);
                params.put("page", String.valueOf(request.page));
                params.put("page_size", String.valueOf(request.pageSize));
                params.put("from_date", request.fromDate);
                params.put("to_date", request.toDate);
                HttpURLConnection connection = request.postURLConnection(new URL("https://new-api.service.example/api/v2/call-history/incoming"), params);
                // Only a 200 status is parsed. Any other status leaves menuSpec as it was, and the
                // callback still runs through mode 6.
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    JSONObject root = new JSONObject(ApiRequest2.readBody(connection));
                    // getString throws JSONException when either envelope field is missing. That
                    // skips the rows and is caught below.
                    request.menuSpec.responseCode = root.getString("response_code");
                    request.menuSpec.message = root.getString("response_message");
                    ArrayList<AccountInfo> rows = new ArrayList<>();
                    // optJSONArray gives null for a missing or non-array data, which the loop
                    // condition turns into zero rows, so data becomes an empty list.
                    JSONArray data = root.optJSONArray("data");
                    for (int i = 0; data != null && i < data.length(); i++) {
                        JSONObject call = data.getJSONObject(i);
                        AccountInfo row = new AccountInfo();
                        // A missing field in any one call throws out of the loop before data is
                        // assigned, so no rows are stored even if earlier calls parsed.
                        row.code = call.getString("caller_id");
                        row.value = call.getString("duration");
                        // The label joins date and time with one space; for example, date "A" and
                        // time "B" give "A B".
                        row.label = call.getString("date") + " " + call.getString("time");
                        row.extra = call.getString("cost");
                        rows.add(row);
                    }
                    request.menuSpec.data = rows;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Posted after the try, so mode 6 reaches the handler's thread in every outcome.
            request.handler.post(new DeliveryRunnable(request, 6));
        } else if (!request.executor.isShutdown() && request.callback != null) {
            // This is mode 6 on the handler's thread. Delivery is skipped once the executor is
            // shut down or when no callback is set.
            request.callback.onResponse(request.menuSpec);
        }
    }

    /**
     * Posts the ticket id as track_id and fills the request's result in place. It then hands that
     * result to the callback through the handler, on the thread that runs this Runnable.
     */
    private static void loadTicketDetails(TicketDetailsRequest request) {
        // The same result object goes to the callback whether or not the call worked; on failure
        // it keeps whatever it held before.
        BaseResponse2 result = request.result;
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("track_id", request.ticketId);
            HttpURLConnection connection = request.postURLConnection(new URL(UrlConstant.GET_TICKET_INFO), params);
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                JSONObject root = new JSONObject(ApiRequest2.readBody(connection));
                result.responseCode = root.getString("response_code");
                result.message = root.getString("response_message");
                // Without data (an unknown ticket) the callback gets the code and message only.
                JSONObject data = root.optJSONObject("data");
                if (data != null) {
                    result.data = TicketResponse.fromJson(data);
                }
            }
            connection.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The check runs at delivery time, because the executor can be shut down while the post
        // waits.
        request.handler.post(() -> {
            if (!request.executor.isShutdown() && request.callback != null) {
                request.callback.onResponse(result);
            }
        });
    }

    /** Sent with the request's own post; a failed request is answered as an unsuccessful claim. */
    private static void claimOffer(ClaimOfferRequest request) {
        HashMap<String, String> params = new HashMap<>();
        params.put("offer_id", request.offerId);
        // A null response is replaced by a new empty BaseResponse2, so both result and the
        // callback get a non-null object.
        request.post(UrlConstant.Claim_offer_with_coins, params, null, response -> {
            request.result = response != null ? response : new BaseResponse2();
            if (request.callback != null) {
                request.callback.onResponse(request.result);
            }
        });
    }

    /**
     * Nothing is posted back and no callback runs, whatever the outcome.
     */
    private static void markCoinsNotificationRead(CoinsNotificationApi request) {
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("notification_id", request.notificationId);
            HttpURLConnection connection = request.postURLConnection(new URL(UrlConstant.READ_NOTIFICATIONS_coins_center), params);
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                // the answer carries nothing the app uses
                ApiRequest2.readBody(connection);
            }
            connection.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
