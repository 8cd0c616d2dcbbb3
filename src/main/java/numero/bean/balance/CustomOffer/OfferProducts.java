/*
 * Holds three int values, phoneNumber, zalleTo and esimDataPlans, and passes them through a Parcel
 * in a fixed order.
 */
package numero.bean.balance.CustomOffer;

import android.os.Parcel;
import android.os.Parcelable;

public class OfferProducts implements Parcelable {
    /**
     * All three start at 0 and change only by direct assignment or through the Parcel constructor.
     */
    public int phoneNumber, zalleTo, esimDataPlans;

    public OfferProducts() {
    }

    /**
     * This is the counterpart of writeToParcel, so any reordering there must be repeated here.
     */
    protected OfferProducts(Parcel in) {
        phoneNumber = in.readInt();
        zalleTo = in.readInt();
        esimDataPlans = in.readInt();
    }

    public static final Creator<OfferProducts> CREATOR = new Creator<OfferProducts>() {
        @Override
        public OfferProducts createFromParcel(Parcel in) {
            return new OfferProducts(in);
        }

        @Override
        public OfferProducts[] newArray(int size) {
            return new OfferProducts[size];
        }
    };

    @Override
    public String toString() {
        return "OfferProducts{" +
                "phoneNumber=" + phoneNumber +
                ", zalleTo=" + zalleTo +
                ", esimDataPlans=" + esimDataPlans +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order phoneNumber, zalleTo, esimDataPlans must match the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(phoneNumber);
        dest.writeInt(zalleTo);
        dest.writeInt(esimDataPlans);
    }
}
