/*
 * Holds a promo code with its expiry, enabled flag, creation time and the products it applies to,
 * and writes them into a Parcel. PromoValidityResponse.parseJson builds one from JSON. The write
 * order is id, code, expiry, target list, enabled byte, creation time, allowed list, and that
 * order is the layout any reader must follow.
 */
package numero.api.data_packages.promo;

import android.os.Parcel;
import android.os.Parcelable;

import sdk.parcel.ModelCreator;

import java.util.ArrayList;

public class PromoCode implements Parcelable {
    /**
     * JSON keys: id, promo_code, target_products (name, discount), enabled,
     * valid_until, created_at, allowed_products
     */

    public String id;
    public String promoCode;
    public String validUntil;
    public ArrayList<TargetProduct> targetProducts;
    public boolean enabled;
    public String createdAt;

    public ArrayList<String> allowedProducts;


    public PromoCode() {

    }

    public static final Creator<PromoCode> CREATOR = new ModelCreator(9);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(promoCode);
        dest.writeString(validUntil);
        // writeTypedList writes the list size, or -1 for a null list, and then each TargetProduct
        // through its own writeToParcel.
        dest.writeTypedList(targetProducts);
        // The boolean goes out as one byte: 1 for true, 0 for false.
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeString(createdAt);
        // String lists also carry a length prefix, so a null list and an empty one stay distinct
        // in the parcel.
        dest.writeStringList(allowedProducts);

    }

    @Override
    public String toString() {
        return "PromoCode{" +
                "id='" + id + '\'' +
                ", promoCode='" + promoCode + '\'' +
                ", validUntil='" + validUntil + '\'' +
                ", targetProducts=" + targetProducts +
                ", enabled=" + enabled +
                ", createdAt='" + createdAt + '\'' +
                ", allowedProducts=" + allowedProducts +
                '}';
    }
}
