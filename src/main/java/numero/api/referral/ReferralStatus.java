/*
 * Holds the state of an applied promo code, which is the code, its discount value and a status
 * string, and writes them to a Parcel as string, double, string.
 */
package numero.api.referral;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel5.ParcelableFactory;

public class ReferralStatus implements Parcelable {
    public String promoCode;
    /**
     * A primitive double, so an unset discount is parcelled as 0.0.
     */
    public double discountValue;
    public String promoStatus;

    public ReferralStatus() {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // A reader must use the same string, double, string order; writeString also accepts null
        // fields.
        parcel.writeString(this.promoCode);
        parcel.writeDouble(this.discountValue);
        parcel.writeString(this.promoStatus);
    }

    public static final Parcelable.Creator<ReferralStatus> CREATOR = new ParcelableFactory(29);

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("ReferralStatus{");
        sb.append("promoCode='").append(promoCode).append('\'');
        sb.append(", discountValue=").append(discountValue);
        sb.append(", promoStatus='").append(promoStatus).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
