/*
 * Holds total and used amounts with their unit as text, and writes them into a Parcel as two ints
 * and then a string. Both counts are primitives, so unset values go out as 0 rather than null.
 */
package numero.api.lormetro.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.TypedParcelCreator;

public class DataUsage implements Parcelable {
    public int total;
    public int used;
    public String unit;

    public DataUsage() {
    }

    public static final Creator<DataUsage> CREATOR = new TypedParcelCreator(8);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(total);
        dest.writeInt(used);
        dest.writeString(unit);
    }

    @Override
    public String toString() {
        return "DataUsage{" +
                "total=" + total +
                ", used=" + used +
                ", unit='" + unit + '\'' +
                '}';
    }
}
