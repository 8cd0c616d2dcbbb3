/*
 * Holds one price object read from server JSON through fromJson; amount, currency, symbol and
 * label are the fields written to a parcel.
 */
package numero.api.v2.social;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel3.ParcelCreators;

import org.json.JSONObject;

/**
 * A price in the user's local currency: the amount for each subscription period (the "discount_rates"
 * and "local_currency_price" objects). Parcelable through ParcelCreators case 7, which reads amount,
 * currency, symbol and label.
 */
public class NumberLocalPrice implements Parcelable {
    public String amount;
    public String currency;
    public String symbol;
    public String label;
    /**
     * monthly, quarterly, biannually and yearly each hold the amount for that period as the server
     * sent it.
     */
    public String monthly;
    public String quarterly;
    public String biannually;
    public String yearly;
    public String price;
    public String totalPrice;

    public static final Creator<NumberLocalPrice> CREATOR = new ParcelCreators(7);

    /** Absent keys stay null. */
    public static NumberLocalPrice fromJson(JSONObject json) {
        NumberLocalPrice price = new NumberLocalPrice();
        // Passing a null fallback to optString keeps absent keys null, where the one-argument form
        // would give an empty string; a numeric value comes back in its string form, e.g. 9.99 as
        // "9.99".
        price.amount = json.optString("amount", null);
        price.currency = json.optString("currency", null);
        price.symbol = json.optString("symbol", null);
        price.label = json.optString("label", null);
        price.monthly = json.optString("monthly", null);
        price.quarterly = json.optString("quarterly", null);
        price.biannually = json.optString("biannually", null);
        price.yearly = json.optString("yearly", null);
        return price;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Changing this order means changing the creator's case too, since it reads the same four
        // strings back.
        dest.writeString(amount);
        dest.writeString(currency);
        dest.writeString(symbol);
        dest.writeString(label);
    }
}
