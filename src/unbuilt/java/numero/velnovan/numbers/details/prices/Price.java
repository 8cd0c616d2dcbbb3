package numero.velnovan.numbers.details.prices;

import android.os.Parcel;
import android.os.Parcelable;
import app.parcel4.ParcelCreator;

/** Parcelable through ParcelCreator case 19, which reads the fields in the order writeToParcel writes them. */
public class Price implements Parcelable {
    public Double value01;
    public Double value02;
    public Double value03;
    public Double value04;

    public static final Creator<Price> CREATOR = new ParcelCreator(19);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (value01 == null ? 0 : 1));
        if (value01 != null) {
            dest.writeDouble(value01);
        }
        dest.writeByte((byte) (value02 == null ? 0 : 1));
        if (value02 != null) {
            dest.writeDouble(value02);
        }
        dest.writeByte((byte) (value03 == null ? 0 : 1));
        if (value03 != null) {
            dest.writeDouble(value03);
        }
        dest.writeByte((byte) (value04 == null ? 0 : 1));
        if (value04 != null) {
            dest.writeDouble(value04);
        }
    }
}
