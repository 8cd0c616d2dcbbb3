/*
 * Holds whether the seasonal offer is on and how long it has left. It is parceled as a one-byte
 * flag followed by the nested LeftTime.
 */
package numero.bean.balance.blackfriday;

import android.os.Parcel;
import android.os.Parcelable;
import sdk.parcel.ModelCreator;
import numero.bean.balance.creditbundle.LeftTime;

/** Parcelable through ModelCreator case 7, which reads the fields in the order writeToParcel writes them. */
public class BlackFriday implements Parcelable {
    public boolean enabled;
    public LeftTime leftTime;

    public static final Creator<BlackFriday> CREATOR = new ModelCreator(7);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // enabled is written as 1 or 0, so the reader must take a byte before the LeftTime.
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeParcelable(leftTime, flags);
    }
}
