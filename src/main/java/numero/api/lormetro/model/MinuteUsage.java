/*
 * Carries a total and a used minute count and writes both ints to a Parcel, total first.
 */
package numero.api.lormetro.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.TypedParcelCreator;

/**
 * Minute totals filled by MyLormeTroUsageDetials.fromJson. Each field stays 0 when its key is
 * absent.
 */
public class MinuteUsage implements Parcelable {
    public int total;
    public int used;

    public static final Parcelable.Creator<MinuteUsage> CREATOR =
            new TypedParcelCreator(15);


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // A reader must take total before used, in the same order as written here.
        parcel.writeInt(total);
        parcel.writeInt(used);

    }

    @Override
    public String toString() {
        return "MinuteUsage{" +
                "total=" + total +
                ", used=" + used +
                '}';
    }
}
