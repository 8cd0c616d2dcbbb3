/*
 * Carries an offer's name, description, end text, an enabled flag held as an int, its remaining
 * time and the products it covers. The class does no parsing itself: its fields are public, and
 * writeToParcel and the Parcel constructor carry them in one fixed order.
 */
package numero.bean.balance.CustomOffer;

import android.os.Parcel;
import android.os.Parcelable;

import numero.bean.balance.creditbundle.LeftTime;

public class CustomOffer implements Parcelable {
    public String offerName, offerDescription, endIn;
    public int offerEnabled;
    public LeftTime leftTime;
    public OfferProducts offerProducts;

    public CustomOffer() {
    }

    /**
     * Reads the three strings and the int, then LeftTime and OfferProducts with each class's own
     * class loader, matching the order of writeToParcel.
     */
    protected CustomOffer(Parcel in) {
        offerName = in.readString();
        offerDescription = in.readString();
        endIn = in.readString();
        offerEnabled = in.readInt();
        leftTime = in.readParcelable(LeftTime.class.getClassLoader());
        offerProducts = in.readParcelable(OfferProducts.class.getClassLoader());
    }

    public static final Creator<CustomOffer> CREATOR = new Creator<CustomOffer>() {
        @Override
        public CustomOffer createFromParcel(Parcel in) {
            return new CustomOffer(in);
        }

        @Override
        public CustomOffer[] newArray(int size) {
            return new CustomOffer[size];
        }
    };

    @Override
    public String toString() {
        return "CustomOffer{" +
                "offerName='" + offerName + '\'' +
                ", offerDescription='" + offerDescription + '\'' +
                ", endIn='" + endIn + '\'' +
                ", offerEnabled=" + offerEnabled +
                ", leftTime=" + leftTime +
                ", offerProducts=" + offerProducts +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A nested object may be null: writeParcelable records the null, and readParcelable then
     * returns null for it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(offerName);
        dest.writeString(offerDescription);
        dest.writeString(endIn);
        dest.writeInt(offerEnabled);
        dest.writeParcelable(leftTime, flags);
        dest.writeParcelable(offerProducts, flags);
    }
}
