/*
 * Pairs a Balance with a product type string, filled by Gson from JSON and carried between Android
 * components as a Parcelable that nests the Balance's own parcel form.
 */
package numero.virtualmobile.brivaren.models.gift;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GiftProduct implements Parcelable {
    @SerializedName("balance")
    private Balance balance;

    @SerializedName("product_type")
    private String productType;

    public GiftProduct(Parcel in) {
        // The Balance class loader lets the nested parcelable be resolved, and a balance that was
        // written as null reads back as null.
        balance = in.readParcelable(Balance.class.getClassLoader());
        productType = in.readString();
    }

    public static final Creator<GiftProduct> CREATOR = new Creator<GiftProduct>() {
        @Override
        public GiftProduct createFromParcel(Parcel in) {
            return new GiftProduct(in);
        }

        @Override
        public GiftProduct[] newArray(int size) {
            return new GiftProduct[size];
        }
    };

    public final Balance getBalance() {
        return balance;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(balance, flags);
        dest.writeString(productType);
    }
}
