/*
 * Describes the product an offer targets: a product_type string plus whichever of four product
 * sub-objects the JSON carries, each parsed by its own model class. fromJson fills the fields, and
 * resolveType turns the stored type string into a ProductType so callers know which getter holds
 * the product.
 */
package app.draromex;

import com.google.gson.annotations.SerializedName;

import numero.virtualmobile.brivaren.models.DataEsim;
import numero.virtualmobile.brivaren.models.LormeTro;
import numero.virtualmobile.brivaren.models.callingoffers.CallingCreditOffers;
import numero.virtualmobile.brivaren.models.phonenumbers.PhoneNumber;

import org.json.JSONException;
import org.json.JSONObject;

public class OfferProduct {

    @SerializedName("calling_credit_offers")
    private CallingCreditOffers callingCreditOffers;

    @SerializedName("data_esim")
    private DataEsim dataEsim;

    @SerializedName("full_esim")
    private LormeTro lormeTro;

    @SerializedName("phone_number")
    private PhoneNumber phoneNumber;

    /**
     * Stays null when the JSON has no product_type key, and resolveType needs it set.
     */
    @SerializedName("product_type")
    private String productType;

    public OfferProduct() {
    }

    public static OfferProduct fromJson(JSONObject json) throws JSONException {
        OfferProduct offerProduct = new OfferProduct();

        if (json.has("product_type")) {
            offerProduct.productType = json.getString("product_type");
        }

        // Each sub-object is skipped when its key is absent or holds JSON null, so its field is
        // either parsed or left null. product_type above is checked only for presence.
        if (json.has("data_esim") && !json.isNull("data_esim")) {
            offerProduct.dataEsim = DataEsim.fromJson(json.getJSONObject("data_esim"));
        }

        if (json.has("phone_number") && !json.isNull("phone_number")) {
            offerProduct.phoneNumber = PhoneNumber.parseJson(json.getJSONObject("phone_number"));
        }

        if (json.has("calling_credit_offers") && !json.isNull("calling_credit_offers")) {
            offerProduct.callingCreditOffers = CallingCreditOffers.fromJson(json.getJSONObject("calling_credit_offers"));
        }

        if (json.has("full_esim") && !json.isNull("full_esim")) {
            offerProduct.lormeTro = LormeTro.fromJson(json.getJSONObject("full_esim"));
        }

        return offerProduct;
    }

    public final CallingCreditOffers getCallingCreditOffers() {
        return this.callingCreditOffers;
    }

    public final DataEsim getDataEsim() {
        return this.dataEsim;
    }

    public final LormeTro getLormeTro() {
        return this.lormeTro;
    }

    public final PhoneNumber getPhoneNumber() {
        return this.phoneNumber;
    }

    /**
     * Matching ignores case, so "DATA_ESIM" gives DataEsim, and any unrecognised string, such as
     * "abc", falls back to PhoneNumber. It calls equalsIgnoreCase on productType, so productType
     * must not be null.
     */
    public final ProductType resolveType() {
        if (this.productType.equalsIgnoreCase("calling_credit_offers")) {
            return ProductType.CallingCreditOffers;
        } else if (this.productType.equalsIgnoreCase("phone_number")) {
            return ProductType.PhoneNumber;
        } else if (this.productType.equalsIgnoreCase("data_esim")) {
            return ProductType.DataEsim;
        } else {
            // full_esim maps to LormeTro, matching the key fromJson stores in the lormeTro field.
            return this.productType.equalsIgnoreCase("full_esim") ? ProductType.LormeTro : ProductType.PhoneNumber;
        }
    }
}
