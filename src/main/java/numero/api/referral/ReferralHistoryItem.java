/*
 * Represents one referral history entry: a numeric id, the friend's number, a reward balance, a
 * status and a country code. parseJson fills fields from matching keys and leaves absent ones at
 * their defaults. writeToParcel emits them in declaration order, with the id first as an int.
 */
package numero.api.referral;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import app.parcel5.ParcelableFactory;

public class ReferralHistoryItem implements Parcelable {
    /**
     * A primitive, so a missing id stays 0 and can't be told apart from a real id of 0.
     */
    public int id;
    public String friendNumber;
    /**
     * Kept as the string the server sent; no numeric parsing is done here.
     */
    public String rewardBalance;
    public String status;
    public String countryIso;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // This field order is the parcel format, and any reader must consume the same five values
        // in the same order.
        parcel.writeInt(this.id);
        parcel.writeString(this.friendNumber);
        parcel.writeString(this.rewardBalance);
        parcel.writeString(this.status);
        parcel.writeString(this.countryIso);
    }

    public static final Parcelable.Creator<ReferralHistoryItem> CREATOR = new ParcelableFactory(27);

    /**
     * Fields are set one at a time, so a JSONException on a later key leaves the earlier ones
     * already assigned.
     */
    public final void parseJson(JSONObject json) throws JSONException {
        if (json.has("id")) {
            this.id = json.getInt("id");
        }
        if (json.has("friend_number")) {
            this.friendNumber = json.getString("friend_number");
        }
        if (json.has("reward_balance")) {
            this.rewardBalance = json.getString("reward_balance");
        }
        if (json.has("status")) {
            this.status = json.getString("status");
        }
        if (json.has("country_iso")) {
            this.countryIso = json.getString("country_iso");
        }
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("ReferralHistoryItem{");
        sb.append("id=").append(id);
        sb.append(", friendNumber='").append(friendNumber).append('\'');
        sb.append(", rewardBalance='").append(rewardBalance).append('\'');
        sb.append(", status='").append(status).append('\'');
        sb.append(", countryIso='").append(countryIso).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
