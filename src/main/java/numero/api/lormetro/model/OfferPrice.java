/*
 * Carries an original and a discounted price as doubles, annotated with the JSON key names Gson
 * maps them from, and copies them through a Parcel.
 */
package numero.api.lormetro.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.parcel.TypedParcelCreator;

public class OfferPrice implements Parcelable {

    @SerializedName("original_price")
    private double originalPrice;

    @SerializedName("discount_price")
    private double discountPrice;

    public double getDiscountPrice() {
        return discountPrice;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public static final Parcelable.Creator<OfferPrice> CREATOR =
            new TypedParcelCreator(18);

    /**
     * Reads originalPrice then discountPrice, matching writeToParcel. Reversing either side would
     * swap the prices, so 10.0 and 8.0 would come back as 8.0 and 10.0.
     */
    public OfferPrice(Parcel in) {
        originalPrice = in.readDouble();
        discountPrice = in.readDouble();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(originalPrice);
        dest.writeDouble(discountPrice);
    }

    @Override
    public String toString() {
        return "OfferPrice{" +
                "originalPrice=" + originalPrice +
                ", discountPrice=" + discountPrice +
                '}';
    }
}
