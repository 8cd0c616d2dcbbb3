/*
 * Holds a surprise-box result (gift amount, coins and a first-return flag) and flattens it into an
 * Android Parcel. Every field is a nullable wrapper, so writeToParcel puts a presence byte before
 * each value, and the shared CREATOR reads the parcel back.
 */
package numero.api.coins;

import android.os.Parcel;
import android.os.Parcelable;

import sdk.parcel.ModelCreator;

public class SurpriseBoxData implements Parcelable {

    public SurpriseBoxData() {
    }

    public Integer giftAmount;
    public Integer coins;
    public Boolean firstReturn;

    public static final Creator<SurpriseBoxData> CREATOR = new ModelCreator(0);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Presence byte 0 means null and nothing follows it; 1 means an int follows. For
        // giftAmount = 5 the parcel gets byte 1, then int 5.
        if (giftAmount == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(giftAmount);
        }
        // Same layout as giftAmount, and it must come second, because a reader takes the values in
        // exactly this order.
        if (coins == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(coins);
        }
        // single byte: 0 = null, 1 = true, 2 = false
        if (firstReturn == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (firstReturn ? 1 : 2));
        }
    }

    @Override
    public String toString() {
        return "SurpriseBoxData{" +
                "giftAmount=" + giftAmount +
                ", coins=" + coins +
                ", firstReturn=" + firstReturn +
                '}';
    }
}
