/*
 * Holds a promo code's type, value and orignalResponse, plus the entered code, made Parcelable.
 */
package numero.api.data_packages.promo;

import android.os.Parcel;
import android.os.Parcelable;
import sdk.parcel.ModelCreator;

/** Parcelable through ModelCreator case 10, which reads the fields in the order writeToParcel writes them. */
public class PromoCodeDetails implements Parcelable {
    public String type;
    public String value;
    public String orignalResponse;
    // The code the buyer entered, set by the check that answered these details
    public String code;

    public static final Creator<PromoCodeDetails> CREATOR = new ModelCreator(10);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Three strings in a fixed order; the creator's case must read type, value and
        // orignalResponse back in the same order.
        dest.writeString(type);
        dest.writeString(value);
        dest.writeString(orignalResponse);
    }
}
