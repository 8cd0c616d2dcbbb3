/*
 * Holds a product balance that Gson fills from the JSON keys named on each field and that Android
 * passes between components as a Parcelable. The parcel constructor reads sku, amount and
 * defaultPrice in the order writeToParcel writes them, and only the amount has a getter.
 */
package numero.virtualmobile.brivaren.models.gift;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Balance implements Parcelable {
    @SerializedName("sku")
    private String sku;

    @SerializedName("amount")
    private double amount;

    @SerializedName("default_price")
    private double defaultPrice;

    /**
     * Both numbers are doubles, so if this read order and writeToParcel drift apart, amount and
     * defaultPrice are swapped without any error.
     */
    public Balance(Parcel in) {
        sku = in.readString();
        amount = in.readDouble();
        defaultPrice = in.readDouble();
    }

    public static final Creator<Balance> CREATOR = new Creator<Balance>() {
        @Override
        public Balance createFromParcel(Parcel in) {
            return new Balance(in);
        }

        @Override
        public Balance[] newArray(int size) {
            return new Balance[size];
        }
    };

    public final double getAmount() {
        return amount;
    }

    @Override
    public final String toString() {
        return "Balance{" +
                "sku='" + sku + '\'' +
                ", amount=" + amount +
                ", defaultPrice=" + defaultPrice +
                '}';
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sku);
        dest.writeDouble(amount);
        dest.writeDouble(defaultPrice);
    }
}
