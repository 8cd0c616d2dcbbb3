/*
 * Records which product types an offer covers, as six boolean flags. fromJson sets a flag only
 * when its key is present, treating the integer 1 as true and any other integer as false. A key
 * that is missing leaves the flag at its current value. The Parcel constructor and writeToParcel
 * carry the flags as single bytes in one fixed order, and CREATOR lets Android rebuild instances.
 * Three flags are public fields and three are private, but getters and setters exist for all six.
 */
package com.zensavan.common.utils.models.iamoffers;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class SupportedProducts implements Parcelable {
    public static final Creator<SupportedProducts> CREATOR = new Creator<SupportedProducts>() {
        @Override
        public SupportedProducts createFromParcel(Parcel in) {
            return new SupportedProducts(in);
        }

        @Override
        public SupportedProducts[] newArray(int size) {
            return new SupportedProducts[size];
        }
    };
    /**
     * Set from the JSON key "calling_plans".
     */
    public boolean zalleTo;
    public boolean esimDataPlans;
    public boolean phoneNumber;
    private boolean callingCreditOffers;
    private boolean localEsim;
    /**
     * Set from the JSON key "full_esim".
     */
    private boolean lormeTro;

    /**
     * All flags start false, the same result as a JSON object with none of the keys.
     */
    public SupportedProducts() {
    }

    /**
     * Six bytes read in the same order writeToParcel writes them; any non-zero byte means true.
     */
    public SupportedProducts(Parcel in) {
        zalleTo = in.readByte() != 0;
        esimDataPlans = in.readByte() != 0;
        phoneNumber = in.readByte() != 0;
        callingCreditOffers = in.readByte() != 0;
        localEsim = in.readByte() != 0;
        lormeTro = in.readByte() != 0;
    }

    /**
     * 0 means no file descriptors are carried.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Updates this instance in place, so flags whose keys are absent keep their earlier values. A
     * null object changes nothing.
     */
    public void fromJson(JSONObject jsonObject) {

        try {
            if (jsonObject == null) {
                return;
            }

            if (jsonObject.has("calling_plans")) {
                // Example: "calling_plans": 1 gives true, while 0 or 5 give false. A numeric
                // string such as "1" is also accepted by getInt, but "yes" throws.
                zalleTo = jsonObject.getInt("calling_plans") == 1;
            }

            if (jsonObject.has("esim_data_plans")) {
                esimDataPlans = jsonObject.getInt("esim_data_plans") == 1;
            }

            if (jsonObject.has("phone_number")) {
                phoneNumber = jsonObject.getInt("phone_number") == 1;
            }

            if (jsonObject.has("calling_credit_offers")) {
                callingCreditOffers = jsonObject.getInt("calling_credit_offers") == 1;
            }
            if (jsonObject.has("local_esim")) {
                localEsim = jsonObject.getInt("local_esim") == 1;
            }
            if (jsonObject.has("full_esim")) {
                lormeTro = jsonObject.getInt("full_esim") == 1;
            }

        } catch (JSONException e) {
            // Parsing stops at the first key whose value cannot be read as an int. Flags set
            // before it keep their new values and later ones are untouched. For example,
            // "esim_data_plans": "yes" leaves zalleTo already updated but phone_number onward
            // unread.
            e.printStackTrace();
        }

    }

    public boolean isCallingCreditOffers() {
        return callingCreditOffers;
    }

    public boolean isZalleTo() {
        return zalleTo;
    }

    public boolean isEsimDataPlans() {
        return esimDataPlans;
    }

    public boolean isLormeTro() {
        return lormeTro;
    }

    public boolean isLocalEsim() {
        return localEsim;
    }

    public boolean isPhoneNumber() {
        return phoneNumber;
    }

    public void setCallingCreditOffers(boolean callingCreditOffers) {
        this.callingCreditOffers = callingCreditOffers;
    }

    public void setZalleTo(boolean zalleTo) {
        this.zalleTo = zalleTo;
    }

    public void setEsimDataPlans(boolean esimDataPlans) {
        this.esimDataPlans = esimDataPlans;
    }

    public void setLormeTro(boolean lormeTro) {
        this.lormeTro = lormeTro;
    }

    public void setLocalEsim(boolean localEsim) {
        this.localEsim = localEsim;
    }

    public void setPhoneNumber(boolean phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /**
     * Prints every flag, including the private ones, which makes it useful when logging a parsed
     * offer.
     */
    @Override
    public String toString() {
        return "SupportedProducts{" +
                "zalleTo=" + zalleTo +
                ", esimDataPlans=" + esimDataPlans +
                ", phoneNumber=" + phoneNumber +
                ", callingCreditOffers=" + callingCreditOffers +
                ", localEsim=" + localEsim +
                ", lormeTro=" + lormeTro +
                '}';
    }

    /**
     * One byte per flag, 1 for true and 0 for false, in the order the Parcel constructor reads
     * them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (zalleTo ? 1 : 0));
        dest.writeByte((byte) (esimDataPlans ? 1 : 0));
        dest.writeByte((byte) (phoneNumber ? 1 : 0));
        dest.writeByte((byte) (callingCreditOffers ? 1 : 0));
        dest.writeByte((byte) (localEsim ? 1 : 0));
        dest.writeByte((byte) (lormeTro ? 1 : 0));
    }
}
