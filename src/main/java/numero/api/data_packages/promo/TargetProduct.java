/*
 * Holds a product name and its discount from a promo code, and writes them into a Parcel as a
 * string followed by a double. PromoValidityResponse.parseJson leaves discount at 0.0 when it
 * finds no usable value.
 */
package numero.api.data_packages.promo;

import android.os.Parcel;
import android.os.Parcelable;

import sdk.parcel.ModelCreator;

public class TargetProduct implements Parcelable {

    public String name;
    public double discount;

    public TargetProduct() {
    }

    public static final Creator<TargetProduct> CREATOR = new ModelCreator(13);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeDouble(discount);
    }

    @Override
    public String toString() {
        return "TargetProduct{" +
                "name='" + name + '\'' +
                ", discount=" + discount +
                '}';
    }
}
