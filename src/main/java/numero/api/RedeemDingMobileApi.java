/*
 * Sends the redemption from the constructor, posting the phone number and the service's provider
 * code, SKU code and transfer type. A parsing lambda turns the reply's data object into a
 * PurchaseDingServiceResponse, and a second lambda gives the response to the callback.
 */
package numero.api;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import app.model.BaseResponse2;

import numero.api.ding.PurchaseDingServiceResponse;
import numero.bean.ding.DingService;
import numero.util.UrlConstant;

import org.json.JSONObject;

/**
 * Redeems coins for a Ding service sent to a phone number (a mobile top-up, data, a PIN or a
 * bundle). The server's answer, its data a {@link PurchaseDingServiceResponse} with the coins left,
 * goes to the callback on the main thread; null when the server could not be reached.
 */
public class RedeemDingMobileApi extends ApiRequest2 {
    public interface Callback {
        void onRedeemed(BaseResponse2 response);
    }

    /**
     * Read when the reply arrives, so it may be set after construction. A null callback drops the
     * reply.
     */
    public Callback callback;

    public RedeemDingMobileApi(Context context, DingService service, String phoneNumber) {
        super(context);
        Map<String, String> params = new HashMap<>();
        params.put("phone_number", phoneNumber);
        params.put("provider_code", service.providerCode);
        params.put("sku_code", service.skuCode);
        // Sent as decimal text, e.g. a transfer type of 1 becomes "1".
        params.put("transfer_type", String.valueOf(service.transferType));
        post(UrlConstant.PostDingSendTranfer, params, (json, response) -> {
            JSONObject data = json.optJSONObject("data");
            // Without a data object, response.data is left as post built it, and no typed result
            // is attached.
            if (data != null) {
                PurchaseDingServiceResponse result = new PurchaseDingServiceResponse();
                result.oldClientCoins = data.optString("old_client_coins");
                // optInt gives 0 when a numeric field is absent or not a number. optString gives
                // an empty string when a field is absent.
                result.productCoins = data.optInt("product_coins");
                result.receiveValue = data.optString("receive_value");
                result.transferType = data.optString("transfer_type");
                result.clientReceive = data.optString("client_receive");
                result.descriptions = data.optString("descriptions");
                result.transferId = data.optInt("transfer_id");
                result.newCoins = data.optInt("new_coins");
                response.data = result;
            }
        }, response -> {
            if (callback != null) callback.onRedeemed(response);
        });
    }
}
