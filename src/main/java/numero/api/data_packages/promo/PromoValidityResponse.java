/*
 * Parses a promo validation response and carries the result across Parcels. parseJson reads
 * promo_type first and branches on it: "promo_code" fills promoCode from the promo_code object and
 * promoCodeDetails from promo_details, while "referral" fills referral from the referral object.
 * The promo_code branch clears referral and the referral branch clears promoCode. The JSON key
 * strings sit in the two private holder classes at the bottom, and writeToParcel emits promoType
 * followed by the three nested objects.
 */
package numero.api.data_packages.promo;

import android.os.Parcel;
import android.os.Parcelable;

import sdk.parcel.ModelCreator;

import java.util.ArrayList;

import numero.api.referral.ReferralStatus;

import org.json.JSONException;
import org.json.JSONObject;

public class PromoValidityResponse implements Parcelable
{
    public String promoType;
    public ReferralStatus referral;
    public PromoCodeDetails promoCodeDetails;
    public PromoCode promoCode;

    public PromoValidityResponse(){
    }

    public static final Creator<PromoValidityResponse> CREATOR = new ModelCreator(12);

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * jsonInput is only stored as raw text on promoCodeDetails; jsonObject is what gets parsed.
     * When promo_type is absent or JSON null nothing changes, and every field keeps its earlier
     * value.
     */
    public void parseJson(String jsonInput, JSONObject jsonObject) throws JSONException {
        if (jsonObject.has(ResponseFields.PROMO_TYPE) && !jsonObject.isNull(ResponseFields.PROMO_TYPE)) {
            promoType = jsonObject.getString(ResponseFields.PROMO_TYPE);
            // The match ignores case, so "PROMO_CODE" also matches. A value that fits neither
            // branch sets only promoType.
            if (promoType.equalsIgnoreCase("promo_code")) {
                referral = null;
                if (jsonObject.has(ResponseFields.PROMO_CODE) && !jsonObject.isNull(ResponseFields.PROMO_CODE)) {
                    promoCode = new PromoCode();
                    // If the value under promo_code is not a JSON object, getJSONObject throws,
                    // and the exception leaves parseJson.
                    JSONObject promoCodeObj = jsonObject.getJSONObject(ResponseFields.PROMO_CODE);
                    if (promoCodeObj.has(PromoCodeFieldsKeys.ID)) {
                        promoCode.id = promoCodeObj.getString(PromoCodeFieldsKeys.ID);
                    }
                    if (promoCodeObj.has(PromoCodeFieldsKeys.PROMO_CODE)) {
                        promoCode.promoCode = promoCodeObj.getString(PromoCodeFieldsKeys.PROMO_CODE);
                    }
                    // Both lists start empty even when their keys are absent, so a kept PromoCode
                    // always has non-null lists that may be empty.
                    promoCode.targetProducts = new ArrayList<>();
                    promoCode.allowedProducts = new ArrayList<>();
                    if (promoCodeObj.has(PromoCodeFieldsKeys.TARGET_PRODUCTS)) {
                        // The array is fetched again on each pass, outside the per-element try, so
                        // a non-array value under target_products throws out of parseJson.
                        for (int i = 0; i < promoCodeObj.getJSONArray(PromoCodeFieldsKeys.TARGET_PRODUCTS).length(); i++) {
                            // Per-element try: an entry that is not a JSON object is skipped, and
                            // the loop goes on with the next one.
                            try {
                                TargetProduct targetProduct = new TargetProduct();
                                JSONObject targetProductsObj = promoCodeObj.getJSONArray(PromoCodeFieldsKeys.TARGET_PRODUCTS).getJSONObject(i);
                                if (targetProductsObj.has(PromoCodeFieldsKeys.TargetProducts.NAME)) {
                                    targetProduct.name = targetProductsObj.getString(PromoCodeFieldsKeys.TargetProducts.NAME);
                                }
                                if (targetProductsObj.has(PromoCodeFieldsKeys.TargetProducts.DISCOUNT)) {
                                    String discount = targetProductsObj.getString(PromoCodeFieldsKeys.TargetProducts.DISCOUNT);
                                    try {
                                        // The discount is read as text: "15" gives 15.0 and "12.5"
                                        // gives 12.5. Unparseable text such as "ten" gives 0, and
                                        // when the key is missing the field stays at its default
                                        // of 0.0.
                                        targetProduct.discount = Double.parseDouble(discount);
                                    } catch (NumberFormatException nfe) {
                                        targetProduct.discount = 0;
                                    }
                                }
                                promoCode.targetProducts.add(targetProduct);
                            } catch (JSONException e) {
                            }
                        }
                    }
                    if (promoCodeObj.has(PromoCodeFieldsKeys.ALLOWED_PRODUCTS)) {
                        for (int i = 0; i < promoCodeObj.getJSONArray(PromoCodeFieldsKeys.ALLOWED_PRODUCTS).length(); i++) {
                            try {

                                // getString turns a number entry into text, so 42 is stored as
                                // "42". An entry that fails is skipped by the catch below.
                                String product = promoCodeObj.getJSONArray(PromoCodeFieldsKeys.ALLOWED_PRODUCTS).getString(i);

                                promoCode.allowedProducts.add(product);
                            } catch (JSONException e) {
                            }
                        }
                    }
                    if (promoCodeObj.has(PromoCodeFieldsKeys.ENABLED)) {
                        // enabled is true only when the value reads as "1". A JSON number 1
                        // becomes "1" and counts, while true or "yes" do not.
                        promoCode.enabled = promoCodeObj.getString(PromoCodeFieldsKeys.ENABLED).equals("1");
                    }
                    if (promoCodeObj.has(PromoCodeFieldsKeys.VALID_UNTIL)) {
                        promoCode.validUntil = promoCodeObj.getString(PromoCodeFieldsKeys.VALID_UNTIL);
                    }
                    if (promoCodeObj.has(PromoCodeFieldsKeys.CREATED_AT)) {
                        promoCode.createdAt = promoCodeObj.getString(PromoCodeFieldsKeys.CREATED_AT);
                    }
                    // A promo code without an id is dropped, so a non-null promoCode always
                    // carries an id.
                    if (promoCode != null) {
                        if (promoCode.id == null) {
                            promoCode = null;
                        }
                    }
                }
            }

            // This check is separate from the block above, so promo_details is still read when
            // promo_code was missing or dropped.
            if (promoType.equalsIgnoreCase("promo_code")){
                referral = null;
                if (jsonObject.has(ResponseFields.PROMO_DETAILS) && !jsonObject.isNull(ResponseFields.PROMO_DETAILS)) {
                    JSONObject promoDetailsObj = jsonObject.getJSONObject(ResponseFields.PROMO_DETAILS);

                    // This local variable shadows the field. The field is assigned only at the
                    // end, so it keeps its earlier value when promo_details is absent.
                    PromoCodeDetails promoCodeDetails = new PromoCodeDetails();
                    promoCodeDetails.type = promoDetailsObj.optString("type");
                    promoCodeDetails.value = promoDetailsObj.optString("value");
                    // Keeps the full raw response text next to the parsed type and value.
                    promoCodeDetails.orignalResponse = jsonInput;

                    this.promoCodeDetails = promoCodeDetails;
                }
            }


            if (promoType.equalsIgnoreCase("referral")) {
                promoCode = null;
                if (jsonObject.has(ResponseFields.REFERRAL) && !jsonObject.isNull(ResponseFields.REFERRAL)) {
                    referral = new ReferralStatus();
                    JSONObject referralObj = jsonObject.getJSONObject(ResponseFields.REFERRAL);
                    if (referralObj.has(ResponseFields.ReferralFields.PROMO_CODE)) {
                        referral.promoCode = referralObj.getString(ResponseFields.ReferralFields.PROMO_CODE);
                    }
                    if (referralObj.has(ResponseFields.ReferralFields.DISCOUNT_VALUE)) {
                        // getDouble accepts a number or a numeric string such as "5.5"; any other
                        // value throws out of parseJson.
                        referral.discountValue = referralObj.getDouble(ResponseFields.ReferralFields.DISCOUNT_VALUE);
                    }
                    if (referralObj.has(ResponseFields.ReferralFields.PROMO_STATUS)) {
                        referral.promoStatus = referralObj.getString(ResponseFields.ReferralFields.PROMO_STATUS);
                    }
                    if (referral != null) {
                        // A referral with a missing or empty promo_status is dropped, so a
                        // non-null referral always carries a status.
                        if (referral.promoStatus == null || referral.promoStatus.isEmpty()) {
                            referral = null;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(promoType);
        // writeParcelable writes the class name before the data, so a null object is allowed here.
        // The order is referral, promoCode, promoCodeDetails, which differs from the field order,
        // and a reader must follow this order.
        dest.writeParcelable(referral, flags);
        dest.writeParcelable(promoCode, flags);
        dest.writeParcelable(promoCodeDetails, flags);
    }

    /**
     * Keys for the top-level response and for the referral object. The name promo_code is used
     * both at the top level and inside referral.
     */
    private class ResponseFields {
        public static final String PROMO_TYPE = "promo_type";
        public static final String REFERRAL = "referral";
        static final String PROMO_CODE = "promo_code";
        static final String PROMO_DETAILS = "promo_details";

        class ReferralFields {
            static final String PROMO_CODE = "promo_code";
            static final String DISCOUNT_VALUE = "discount_value";
            static final String PROMO_STATUS = "promo_status";
        }
    }

    /**
     * Keys inside the promo_code object and inside each of its target_products entries.
     */
    private class PromoCodeFieldsKeys {
        public static final String ID = "id";
        public static final String PROMO_CODE = "promo_code";
        public static final String TARGET_PRODUCTS = "target_products";
        public static final String ENABLED = "enabled";
        static final String VALID_UNTIL = "valid_until";
        static final String CREATED_AT = "created_at";
        static final String ALLOWED_PRODUCTS = "allowed_products";

        class TargetProducts {
            static final String NAME = "name";
            static final String DISCOUNT = "discount";
        }
    }

    @Override
    public String toString() {
        return "PromoValidityResponse{" +
                "promoType='" + promoType + '\'' +
                ", referral=" + referral +
                ", promoCodeDetails=" + promoCodeDetails +
                ", promoCode=" + promoCode +
                '}';
    }
}
