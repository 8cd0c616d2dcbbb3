/*
 * Holds a local plan's total and remaining amounts as text and passes them between Android
 * components through a Parcel.
 */
package numero.velnovan.numbers.my_numbers.active.v2;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.parcel5.ParcelableFactory;

public class LocalPlanRemaining implements Parcelable {
    public String total;
    public String remaining;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes total before remaining; the reader behind CREATOR must take them in this same order,
     * and either value may be null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.total);
        dest.writeString(this.remaining);
    }

    public static final Creator<LocalPlanRemaining> CREATOR = new ParcelableFactory(17);

    @NonNull
    @Override
    public String toString() {
        return "LocalPlanRemaining{" +
                "total='" + total + '\'' +
                ", remaining='" + remaining + '\'' +
                '}';
    }
}
