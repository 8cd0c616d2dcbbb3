/*
 * Holds the user's referral summary, which is a money balance, their referral code, a sharing
 * message and a description. parseJson reads it from JSON and writeToParcel writes it to a Parcel.
 */
package numero.api.referral;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.parcel5.ParcelableFactory;

public class ReferralInfo implements Parcelable {
    /**
     * Read only from the key NumeroMoney_balance, matched with exact case; stays 0.0 when the key
     * is absent.
     */
    public double numeroMoneyBalance;
    public String referralCode;
    public String sharingMessage; public String description;

    public ReferralInfo() {
        new LinkedHashMap<>();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The parcel order puts sharingMessage before description, though parseJson reads them the
        // other way round. For a parcel reader only this write order counts.
        parcel.writeDouble(this.numeroMoneyBalance);
        parcel.writeString(this.referralCode);
        parcel.writeString(this.sharingMessage);
        parcel.writeString(this.description);
    }
    
    public static final Parcelable.Creator<ReferralInfo> CREATOR = new ParcelableFactory(28);

    public final void parseJson(JSONObject json) throws JSONException {
        // Each key is optional, and an absent one leaves its field unchanged instead of throwing.
        if (json.has("NumeroMoney_balance")) {
            this.numeroMoneyBalance = json.getDouble("NumeroMoney_balance");
        }
        if (json.has("referral_code")) {
            this.referralCode = json.getString("referral_code");
        }
        if (json.has("description")) {
            this.description = json.getString("description");
        }
        if (json.has("sharing_msg")) {
            this.sharingMessage = json.getString("sharing_msg");
        }
    }

    public ReferralInfo(int i) {}
}
