/*
 * Holds five strings of a landing-page data entry. It has no parsing or helpers, only the parcel
 * writing of value1 through value5.
 */
package numero.bean.data_packages;

import android.os.Parcel;
import android.os.Parcelable;
import app.parcel4.ParcelCreator;

/** Parcelable through ParcelCreator case 11, which reads the fields in the order writeToParcel writes them. */
public class LandingDataItem implements Parcelable {
    public String value1;
    public String value2;
    public String value3;
    public String value4;
    public String value5;

    public static final Creator<LandingDataItem> CREATOR = new ParcelCreator(11);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The strings are written strictly in numeric order. Inserting a field anywhere but the
        // end changes what every later read gets.
        dest.writeString(value1);
        dest.writeString(value2);
        dest.writeString(value3);
        dest.writeString(value4);
        dest.writeString(value5);
    }
}
