/*
 * Carries the two string values of a data purchase answer between components, parceled as value1
 * then value2.
 */
package numero.bean.data_packages;

import android.os.Parcel;
import android.os.Parcelable;
import app.parcel4.ParcelCreator;

/** Parcelable through ParcelCreator case 8, which reads the fields in the order writeToParcel writes them. */
public class BuyDataResponse implements Parcelable {
    /**
     * Both fields may be null, since writeString accepts null.
     */
    public String value1;
    public String value2;

    public static final Creator<BuyDataResponse> CREATOR = new ParcelCreator(8);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(value1);
        dest.writeString(value2);
    }
}
