/*
 * Holds four string values, one per billing period (monthly, quarterly, biannually, annually), and
 * carries them as a Parcelable; nothing in this class fills them, so callers assign the public
 * fields directly.
 */
package numero.velnovan.recharge.plans;

import android.os.Parcel;
import android.os.Parcelable;

import numero.presenter.MultiTypeParcelableCreator;

public class PlanSku implements Parcelable {
    public String monthly;
    public String quarterly;
    public String biannually;
    public String annually;

    public PlanSku() {
    }

    @Override
    public final String toString() {
        return "PlanSku{" +
                "monthly='" + monthly + '\'' +
                ", quarterly='" + quarterly + '\'' +
                ", biannually='" + biannually + '\'' +
                ", annually='" + annually + '\'' +
                '}';
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.monthly);
        dest.writeString(this.quarterly);
        dest.writeString(this.biannually);
        dest.writeString(this.annually);
    }

    public static final Creator<PlanSku> CREATOR = new MultiTypeParcelableCreator(7);
}
