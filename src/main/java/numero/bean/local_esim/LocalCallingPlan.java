/*
 * Calling plan with an id, a price string and an optional LocalPlanMinutes; writeToParcel writes
 * the two strings and then the minutes as a nested Parcelable, which writeParcelable records as
 * null when absent.
 */
package numero.bean.local_esim;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel2.TypedParcelCreator;

import numero.velnovan.numbers.details.prices.LocalPlanMinutes;

public class LocalCallingPlan implements Parcelable {

    public String id, price;
    public LocalPlanMinutes localMinutes;

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LocalCallingPlan> CREATOR = new TypedParcelCreator(16);

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.price);
        dest.writeParcelable(this.localMinutes, flags);
    }

    @Override
    public String toString() {
        return "LocalCallingPlan{" +
                "id='" + id + '\'' +
                ", price='" + price + '\'' +
                ", localMinutes=" + localMinutes +
                '}';
    }
}
