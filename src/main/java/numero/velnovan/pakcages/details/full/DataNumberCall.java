/*
 * Carries a plan, a local calling plan, a phone number and a selection flag between components as
 * a Parcelable. writeToParcel writes the three objects in that order and then the flag, and
 * CREATOR must read them back in the same order.
 */
package numero.velnovan.pakcages.details.full;

import android.os.Parcel;
import android.os.Parcelable;

import numero.bean.local_esim.CalveTroPlan;
import numero.bean.local_esim.LocalCallingPlan;
import numero.bean.local_esim.PhoneNumber;

import app.parcel3.ParcelCreators;

public class DataNumberCall implements Parcelable {
    public CalveTroPlan calveTroPlan;
    public LocalCallingPlan localCallingPlan;
    public PhoneNumber phoneNumber;
    public boolean isSelected;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("DataNumberCall{calveTroPlan=");
        sb.append(this.calveTroPlan).append(", localCallingPlan=");
        sb.append(this.localCallingPlan);
        sb.append(", phoneNumber=");
        sb.append(this.phoneNumber);
        sb.append(", isSeleted=");
        sb.append(this.isSelected);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.calveTroPlan, flags);
        dest.writeParcelable(this.localCallingPlan, flags);
        dest.writeParcelable(this.phoneNumber, flags);
        // The flag travels as a byte: 1 for selected, 0 otherwise.
        dest.writeByte((byte) (this.isSelected ? 1 : 0));
    }

    public static final Parcelable.Creator<DataNumberCall> CREATOR = new ParcelCreators(13);
}
