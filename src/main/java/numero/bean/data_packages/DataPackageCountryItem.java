/*
 * Carries a data-package country entry as six strings and a list of SupportedCountryItem, parceled
 * in declaration order. The list sits between value5 and value7.
 */
package numero.bean.data_packages;

import android.os.Parcel;
import android.os.Parcelable;
import app.parcel4.ParcelCreator;
import java.util.ArrayList;

/** Parcelable through ParcelCreator case 9, which reads the fields in the order writeToParcel writes them. */
public class DataPackageCountryItem implements Parcelable {
    public String value1;
    public String value2;
    public String value3;
    public String value4;
    public String value5;
    public ArrayList<SupportedCountryItem> value6;
    public String value7;

    public static final Creator<DataPackageCountryItem> CREATOR = new ParcelCreator(9);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(value1);
        dest.writeString(value2);
        dest.writeString(value3);
        dest.writeString(value4);
        dest.writeString(value5);
        // writeTypedList writes each item through SupportedCountryItem.writeToParcel, so that
        // class's layout is nested here.
        dest.writeTypedList(value6);
        dest.writeString(value7);
    }
}
