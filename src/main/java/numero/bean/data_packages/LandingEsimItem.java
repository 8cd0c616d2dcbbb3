/*
 * Holds ten strings of an eSIM landing entry in fields value1 to value10, with no parsing or
 * helpers. They are written to a parcel strictly in numeric order so a reader can take them back
 * one by one.
 */
package numero.bean.data_packages;

import android.os.Parcel;
import android.os.Parcelable;
import app.parcel4.ParcelCreator;

/** Parcelable through ParcelCreator case 12, which reads the fields in the order writeToParcel writes them. */
public class LandingEsimItem implements Parcelable {
    public String value1;
    public String value2;
    public String value3;
    public String value4;
    public String value5;
    public String value6;
    public String value7;
    public String value8;
    public String value9;
    public String value10;

    public static final Creator<LandingEsimItem> CREATOR = new ParcelCreator(12);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Every value may be null because writeString accepts null. Inserting a field changes the
        // position of every value after it.
        dest.writeString(value1);
        dest.writeString(value2);
        dest.writeString(value3);
        dest.writeString(value4);
        dest.writeString(value5);
        dest.writeString(value6);
        dest.writeString(value7);
        dest.writeString(value8);
        dest.writeString(value9);
        dest.writeString(value10);
    }
}
