/*
 * Groups monthly, quarterly and annual prices, each a NumberPriceDetails that
 * LocalPlan.fillFromJson fills or leaves null, and writes them to a parcel as three nested
 * parcelables.
 */
package numero.velnovan.recharge.plans;

import android.os.Parcel;
import android.os.Parcelable;

import numero.presenter.MultiTypeParcelableCreator;

public class NumberPrice implements Parcelable {
    public NumberPriceDetails monthly;
    public NumberPriceDetails quarterly;
    public NumberPriceDetails annually;

    public NumberPrice() {
    }

    @Override
    public final String toString() {
        return "NumberPrice{" +
                "monthly=" + monthly +
                ", quarterly=" + quarterly +
                ", annually=" + annually +
                '}';
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.monthly, flags);
        dest.writeParcelable(this.quarterly, flags);
        dest.writeParcelable(this.annually, flags);
    }

    public static final Creator<NumberPrice> CREATOR = new MultiTypeParcelableCreator(5);
}
