/*
 * Holds an offer's price in two forms and passes it between screens as a Parcelable. One form is a
 * local and Europe pair; the other is a plain price with currency and title fields.
 * getDisplayPrice picks between the local and Europe prices, and getStorePrice falls back to the
 * plain price when both are missing. createFromParcel and writeToParcel handle all ten fields in
 * one fixed order.
 */
package numero.velnovan.pakcages.details.options;

import android.os.Parcel;
import android.os.Parcelable;

public class PriceDetails implements Parcelable {

    public String localPrice;
    public String europePrice;
    public String localCurrency;
    public String europeCurrency;
    // The plain form the checkout screens fill: one price in one currency, with the offer's title
    public String price;
    public String currency;
    public String currencySymbol;
    public String currencyCode;
    public String title;
    public String subtitle;
    public static final Creator<PriceDetails> CREATOR = new Creator<PriceDetails>() {
        @Override
        public PriceDetails createFromParcel(Parcel source) {
            // Same order as writeToParcel.
            PriceDetails details = new PriceDetails();
            details.localPrice = source.readString();
            details.europePrice = source.readString();
            details.localCurrency = source.readString();
            details.europeCurrency = source.readString();
            details.price = source.readString();
            details.currency = source.readString();
            details.currencySymbol = source.readString();
            details.currencyCode = source.readString();
            details.title = source.readString();
            details.subtitle = source.readString();
            return details;
        }

        @Override
        public PriceDetails[] newArray(int size) {
            return new PriceDetails[size];
        }
    };

    // A missing, "null" or zero local price falls back to the Europe price
    public final String getDisplayPrice() {
        // The match ignores case and writes null back into localPrice, so later reads and the
        // parcel see null. For example, local "0" with Europe "9.99" returns "9.99", while "0.00"
        // does not match and is returned as is.
        if (this.localPrice != null && (this.localPrice.equalsIgnoreCase("null") || this.localPrice.equalsIgnoreCase("0"))) {
            this.localPrice = null;
        }
        if (this.localPrice == null) {
            return this.europePrice;
        }
        return this.localPrice;
    }

    // The price the store row shows: the local or Europe price, else the plain price
    public final String getStorePrice() {
        String displayPrice = getDisplayPrice();
        // For example, when the local and Europe prices are both null, price is returned.
        return displayPrice != null ? displayPrice : this.price;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        // Only the local and Europe fields appear, followed by a fixed euro sign rather than any
        // currency field.
        StringBuilder sb = new StringBuilder("PriceDetails{localPrice='");
        sb.append(this.localPrice).append('\'');
        sb.append(", localCurrency='");
        sb.append(this.localCurrency).append('\'');
        sb.append(", europePrice='");
        sb.append(this.europePrice).append('\'');
        sb.append(", europeCurrency='");
        sb.append(this.europeCurrency).append('\'');
        sb.append(", defaultCurrencySymbol='\u20ac'}");
        return sb.toString();
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The order here must match createFromParcel field for field, or values land in the wrong
        // fields.
        dest.writeString(this.localPrice);
        dest.writeString(this.europePrice);
        dest.writeString(this.localCurrency);
        dest.writeString(this.europeCurrency);
        dest.writeString(this.price);
        dest.writeString(this.currency);
        dest.writeString(this.currencySymbol);
        dest.writeString(this.currencyCode);
        dest.writeString(this.title);
        dest.writeString(this.subtitle);
    }
}
