/*
 * Holds one price option as three strings (the original price, the discount and the price), filled
 * from JSON and carried as a Parcelable.
 */
package numero.velnovan.recharge.plans;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import numero.presenter.MultiTypeParcelableCreator;

public class NumberPriceDetails implements Parcelable {
    public String originalPrice;
    public String discount;
    public String price;

    public NumberPriceDetails() {
    }

    /**
     * Copies each of the three keys only when present, so a fresh object keeps null for missing
     * keys and a reused object keeps its earlier values for them.
     */
    public final void fillFromJson(JSONObject numberPrices) throws JSONException {
        if (numberPrices.has("original_price")) {
            originalPrice = numberPrices.getString("original_price");
        }
        if (numberPrices.has("discount")) {
            discount = numberPrices.getString("discount");
        }
        if (numberPrices.has("price")) {
            price = numberPrices.getString("price");
        }
    }

    @Override
    public final String toString() {
        return "NumberPriceDetails{" +
                "originalPrice='" + originalPrice + '\'' +
                ", discount='" + discount + '\'' +
                ", price='" + price + '\'' +
                '}';
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.originalPrice);
        dest.writeString(this.discount);
        dest.writeString(this.price);
    }

    public static final Creator<NumberPriceDetails> CREATOR = new MultiTypeParcelableCreator(6);
}
