/*
 * Describes one priced subscription period: an original price, a discounted price and a period
 * string. Gson fills it from JSON, it is parcelled for passing between Android components, and
 * PhoneNumber turns a list of these into subscription price entries.
 */
package numero.virtualmobile.brivaren.models.phonenumbers;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class OfferPeriod implements Parcelable {
    @SerializedName("original_price")
    private double originalPrice;

    @SerializedName("discount_price")
    private double discountPrice;

    @SerializedName("period")
    private String period;

    /**
     * The two doubles are read before the string, matching writeToParcel. Swapping the two double
     * reads would exchange the original and discount prices without any error.
     */
    public OfferPeriod(Parcel in) {
        originalPrice = in.readDouble();
        discountPrice = in.readDouble();
        period = in.readString();
    }

    public static final Creator<OfferPeriod> CREATOR = new Creator<OfferPeriod>() {
        @Override
        public OfferPeriod createFromParcel(Parcel in) {
            return new OfferPeriod(in);
        }

        @Override
        public OfferPeriod[] newArray(int size) {
            return new OfferPeriod[size];
        }
    };

    public final double getDiscountPrice() {
        return discountPrice;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public final double getOriginalPrice() {
        return originalPrice;
    }

    /**
     * Returned as raw text such as "3", which PhoneNumber maps to a month count.
     */
    public final String getPeriod() {
        return period;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(originalPrice);
        dest.writeDouble(discountPrice);
        dest.writeString(period);
    }
}
