/*
 * Holds a hidden offer built from a JSON object. The offer details and gift product are bound with
 * Gson, and the target product goes through OfferProduct.fromJson. Each of the three keys is
 * optional, and a missing key leaves its field null for the getters to return.
 */
package app.draromex;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import numero.virtualmobile.brivaren.models.HiddenOfferDetails;
import numero.virtualmobile.brivaren.models.gift.GiftProduct;

import org.json.JSONException;
import org.json.JSONObject;

public class HiddenOffer {

    @SerializedName("gift_product")
    private GiftProduct giftProduct;

    @SerializedName("offer")
    private HiddenOfferDetails offer;

    @SerializedName("target_product")
    private OfferProduct targetProduct;

    public HiddenOffer() {
    }

    /**
     * Gson binds each sub-object from its JSON text, so the SerializedName keys inside those
     * classes apply. If a key is present but its value is not an object, getJSONObject throws
     * JSONException, which reaches the caller.
     */
    public static HiddenOffer fromJson(JSONObject json) throws JSONException {
        HiddenOffer hiddenOffer = new HiddenOffer();

        if (json.has("offer")) {
            hiddenOffer.offer = new Gson().fromJson(json.getJSONObject("offer").toString(), HiddenOfferDetails.class);
        }

        if (json.has("target_product")) {
            hiddenOffer.targetProduct = OfferProduct.fromJson(json.getJSONObject("target_product"));
        }

        if (json.has("gift_product")) {
            hiddenOffer.giftProduct = new Gson().fromJson(json.getJSONObject("gift_product").toString(), GiftProduct.class);
        }

        return hiddenOffer;
    }

    public final GiftProduct getGiftProduct() {
        return this.giftProduct;
    }

    public final HiddenOfferDetails getOffer() {
        return this.offer;
    }

    public final OfferProduct getTargetProduct() {
        return this.targetProduct;
    }
}
