/*
 * Captures a referral check reply: whether a referral was used, the code, a message, a discount
 * amount and an edit flag. parseJson copies each present key, and writeToParcel writes the fields
 * in declaration order, putting a presence byte in front of the nullable count.
 */
package numero.api.referral;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import app.parcel5.ParcelableFactory;

public class ReferralCheck implements Parcelable {
    /**
     * Boxed so that absence differs from zero; it stays null until used_referral appears.
     */
    public Integer usedReferral;
    public String referralCode;
    public String referralMessage;
    /**
     * Stays 0.0 when referral_discount is missing.
     */
    public double referralDiscount;
    public boolean canEditPromoCode;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The presence byte 0 means null and nothing follows, while 1 means an int follows. A
        // used_referral of 3 is written as byte 1 then int 3, so a reader must check the byte
        // before reading the int.
        if (usedReferral == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(this.usedReferral);
        }
        parcel.writeString(this.referralCode);
        parcel.writeString(this.referralMessage);
        parcel.writeDouble(this.referralDiscount);
        // The boolean goes out as one byte, 1 for true and 0 for false.
        parcel.writeByte((byte) (this.canEditPromoCode ? 1 : 0));
    }

    public static final Parcelable.Creator<ReferralCheck> CREATOR = new ParcelableFactory(25);

    public final void parseJson(JSONObject json) throws JSONException {
        if (json.has("used_referral")) {
            // getInt throws JSONException when the value can't be read as a number. That stops
            // parseJson, and any fields set earlier in the call keep their new values.
            this.usedReferral = json.getInt("used_referral");
        }
        if (json.has("referral_code")) {
            this.referralCode = json.getString("referral_code");
        }
        if (json.has("referral_message")) {
            this.referralMessage = json.getString("referral_message");
        }
        if (json.has("referral_discount")) {
            this.referralDiscount = json.getDouble("referral_discount");
        }
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("ReferralCheck{");
        sb.append("usedReferral=").append(usedReferral);
        sb.append(", referralCode='").append(referralCode).append('\'');
        sb.append(", referralMessage='").append(referralMessage).append('\'');
        sb.append(", referralDiscount=").append(referralDiscount);
        sb.append(", canEditPromoCode=").append(canEditPromoCode);
        sb.append('}');
        return sb.toString();
    }
}
