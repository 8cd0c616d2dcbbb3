/*
 * Fetches and delivers marketing offers in two steps of the same Runnable class, chosen by kind.
 * Step 0 runs on the request's executor: it fetches and parses, stores the outcome in
 * request.result, then posts a step-1 instance to the request's handler. Step 1 reads result on
 * the main thread and calls the listener. The request object is the only state the two steps
 * share.
 */
package numero.api;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.BaseResponse2;
import bundles.BundleType2;
import marketing.offers.MarketingOffer;
import numero.bean.balance.creditbundle.LeftTime;
import numero.util.UrlConstant;

/**
 * Kind 0 loads the marketing offers on the request's executor and posts kind 1, which hands the
 * result to the request's listener on the main thread.
 */
public final class MarketingOffersTask implements Runnable {
    public final MarketingOffersRequest request;
    /**
     * 0 fetches. Any other value only delivers.
     */
    public final int kind;

    public MarketingOffersTask(MarketingOffersRequest request, int kind) {
        this.request = request;
        this.kind = kind;
    }

    @Override
    public void run() {
        MarketingOffersRequest request = this.request;
        // A shut-down executor or a null listener drops the result silently.
        if (kind != 0) {
            if (!request.executor.isShutdown() && request.listener != null) {
                request.listener.onResponse(request.result);
            }
            return;
        }
        try {
            HttpURLConnection conn = request.getURLConnection(new URL(UrlConstant.Get_marketing_offers));
            // On a non-200 status result is not written, so a request that never succeeded
            // delivers the field's initial null.
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                JSONObject root = new JSONObject(ApiRequest2.readBody(conn));
                BaseResponse2 response = new BaseResponse2();
                response.responseCode = root.getString("response_code");
                response.message = root.getString("response_message");
                ArrayList<MarketingOffer> offers = new ArrayList<>();
                JSONObject data = root.optJSONObject("data");
                JSONArray list = data == null ? null : data.optJSONArray("offers");
                // A missing data object or offers array yields an empty list, not null.
                for (int i = 0; list != null && i < list.length(); i++) {
                    offers.add(parseOffer(list.getJSONObject(i)));
                }
                response.data = offers;
                request.result = response;
            }
        } catch (IOException | JSONException | IllegalArgumentException e) {
            e.printStackTrace();
            request.result = null;
        }
        // Posted whether the fetch succeeded or not, so the listener always hears back unless the
        // executor was shut down.
        request.handler.post(new MarketingOffersTask(request, 1));
    }

    /** type is the BundleType2 name, e.g. USA_MONTHLY_SUB; an unknown one fails the whole list. */
    static MarketingOffer parseOffer(JSONObject json) throws JSONException {
        MarketingOffer offer = new MarketingOffer();
        // offer_id and type are required and throw when absent. The optString fields become empty
        // strings when absent.
        offer.offerId = json.getString("offer_id");
        offer.name = json.optString("name");
        offer.message = json.optString("message");
        offer.conditions = json.optString("conditions");
        offer.buttonText = json.optString("button_text");
        offer.campaign = json.optString("campaign");
        offer.storeHint = json.optString("store_hint");
        offer.price = json.optString("price");
        offer.oldPrice = json.optString("old_price");
        offer.originalPrice = json.optString("original_price");
        offer.amount = json.optString("amount");
        offer.endDate = json.optString("end_date");
        offer.type = BundleType2.valueOf(json.getString("type"));
        offer.countryId = json.optString("country_id");
        offer.countryName = json.optString("country_name");
        // category_id and product_id stay null when absent, unlike the optString fields, which
        // become empty.
        offer.categoryId = json.has("category_id") ? json.getString("category_id") : null;
        offer.areaId = json.optString("area_id");
        // product_id is null when absent: an offer without one is not bought from the store
        offer.productId = json.has("product_id") ? json.getString("product_id") : null;
        offer.currency = json.optString("currency");
        offer.minutes = json.optString("minutes");
        offer.bundleId = json.optString("bundle_id");
        offer.validity = json.optString("validity");
        offer.packageId = json.optString("package_id");
        JSONObject leftTime = json.optJSONObject("left_time");
        // leftTime stays null unless the offer carries a left_time object.
        if (leftTime != null) {
            offer.leftTime = new LeftTime();
            offer.leftTime.fromJson(leftTime);
        }
        return offer;
    }
}
