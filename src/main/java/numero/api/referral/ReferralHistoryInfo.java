/*
 * A referral history: the list of items and the total reward, made Parcelable.
 */
package numero.api.referral;

import android.os.Parcel;
import android.os.Parcelable;
import app.parcel5.ParcelableFactory;
import java.util.ArrayList;

/** Parcelable through ParcelableFactory case 26, which reads the fields in the order writeToParcel writes them. */
public class ReferralHistoryInfo implements Parcelable {
    public ArrayList<ReferralHistoryItem> items;
    public double totalReward;

    public static final Creator<ReferralHistoryInfo> CREATOR = new ParcelableFactory(26);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The typed list comes first, then the double; the creator must read them in that order.
        dest.writeTypedList(items);
        dest.writeDouble(totalReward);
    }
}
