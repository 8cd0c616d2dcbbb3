/*
 * Holds, for each product type, the list of payment-method strings an offer accepts. The static
 * fromJson reads six arrays out of a payment_methods object into six string lists, turning a
 * missing or non-array key into an empty list. The Parcel constructor and writeToParcel carry the
 * same six lists in one fixed order, and CREATOR lets Android rebuild instances from a Parcel.
 */
package com.zensavan.common.utils.models.iamoffers;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SupportedPaymentOffer implements Parcelable {
    public static final Creator<SupportedPaymentOffer> CREATOR = new Creator<SupportedPaymentOffer>() {
        @Override
        public SupportedPaymentOffer createFromParcel(Parcel in) {
            return new SupportedPaymentOffer(in);
        }

        @Override
        public SupportedPaymentOffer[] newArray(int size) {
            return new SupportedPaymentOffer[size];
        }
    };
    public static String Stripe = "stripe";
    public static String Store = "store";
    public static String NumeroMoney = "numero_money";
    /**
     * Filled from the JSON key "full_esim".
     */
    private List<String> lormeTro;
    private List<String> localEsim;
    private List<String> phoneNumber;
    /**
     * Filled from the JSON key "calling_plans".
     */
    private List<String> zalleTo;
    private List<String> esimDataPlans;
    private List<String> callingCreditOffers;

    /**
     * Lists stay null when built this way; only fromJson with a non-null object guarantees
     * non-null lists.
     */
    public SupportedPaymentOffer() {
    }

    /**
     * Reads the lists in the same order writeToParcel writes them; a list written as null comes
     * back as null.
     */
    public SupportedPaymentOffer(Parcel in) {
        lormeTro = in.createStringArrayList();
        localEsim = in.createStringArrayList();
        phoneNumber = in.createStringArrayList();
        zalleTo = in.createStringArrayList();
        esimDataPlans = in.createStringArrayList();
        callingCreditOffers = in.createStringArrayList();
    }

    /**
     * Returns a new instance rather than updating one. A null object gives an instance whose lists
     * are all null; otherwise every list is non-null, possibly empty.
     */
    public static SupportedPaymentOffer fromJson(JSONObject jsonObject) {

        SupportedPaymentOffer supportedPaymentOffer = new SupportedPaymentOffer();
        if (jsonObject == null) {
            return supportedPaymentOffer;
        }

        supportedPaymentOffer.lormeTro = getStringList(jsonObject, "full_esim");
        supportedPaymentOffer.localEsim = getStringList(jsonObject, "local_esim");
        supportedPaymentOffer.phoneNumber = getStringList(jsonObject, "phone_number");
        supportedPaymentOffer.zalleTo = getStringList(jsonObject, "calling_plans");
        supportedPaymentOffer.esimDataPlans = getStringList(jsonObject, "esim_data_plans");
        supportedPaymentOffer.callingCreditOffers = getStringList(jsonObject,
                "calling_credit_offers");

        return supportedPaymentOffer;
    }

    /**
     * optJSONArray returns null when the key is missing or not an array, which leaves the list
     * empty. optString turns non-string elements into text, so [3] yields "3". Any exception is
     * swallowed and the entries gathered so far are returned.
     */
    private static List<String> getStringList(JSONObject jsonObject, String key) {
        List<String> arr = new ArrayList<>();
        try {
            JSONArray tmpArr = jsonObject.optJSONArray(key);
            if (tmpArr != null) {
                for (int i = 0; i < tmpArr.length(); i++) {
                    arr.add(tmpArr.optString(i));
                }
            }
        } catch (Exception ignored) {

        }
        return arr;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<String> getCallingCreditOffers() {
        return callingCreditOffers;
    }

    public List<String> getZalleTo() {
        return zalleTo;
    }

    public List<String> getEsimDataPlans() {
        return esimDataPlans;
    }

    public List<String> getLormeTro() {
        return lormeTro;
    }


    public List<String> getLocalEsim() {
        return localEsim;
    }

    public List<String> getPhoneNumber() {
        return phoneNumber;
    }

    /**
     * Six string lists in fixed order; keep it aligned with the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(lormeTro);
        dest.writeStringList(localEsim);
        dest.writeStringList(phoneNumber);
        dest.writeStringList(zalleTo);
        dest.writeStringList(esimDataPlans);
        dest.writeStringList(callingCreditOffers);
    }
}
