package numero.bean.balance.creditbundle;

import android.os.Parcel;
import android.os.Parcelable;
import sdk.parcel.ModelCreator;

/** Parcelable through ModelCreator case 18, which reads the fields in the order writeToParcel writes them. */
public class LeftTime implements Parcelable {
    public int days;
    public int hours;
    public int minutes;
    public int seconds;

    public static final Creator<LeftTime> CREATOR = new ModelCreator(18);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(days);
        dest.writeInt(hours);
        dest.writeInt(minutes);
        dest.writeInt(seconds);
    }
}
