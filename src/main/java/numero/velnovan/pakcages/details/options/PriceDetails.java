package numero.velnovan.pakcages.details.options;

import android.os.Parcel;
import android.os.Parcelable;

public class PriceDetails implements Parcelable {

    public String localPrice;
    public String europePrice;
    public String localCurrency;
    public String europeCurrency;
    public static final Creator<PriceDetails> CREATOR = new Creator<PriceDetails>() {
        @Override
        public PriceDetails createFromParcel(Parcel source) {
            // Same order as writeToParcel.
            PriceDetails details = new PriceDetails();
            details.localPrice = source.readString();
            details.europePrice = source.readString();
            details.localCurrency = source.readString();
            details.europeCurrency = source.readString();
            return details;
        }

        @Override
        public PriceDetails[] newArray(int size) {
            return new PriceDetails[size];
        }
    };

    // A missing, "null" or zero local price falls back to the Europe price
    public final String getDisplayPrice() {
        // This check changes the field itself. After a call, a local price of "null" (in any case)
        // or "0" stays null, so toString and writeToParcel show null as well. Example: local "0"
        // and Europe "4.99" returns "4.99". An empty string is not treated as missing.
        if (this.localPrice != null && (this.localPrice.equalsIgnoreCase("null") || this.localPrice.equalsIgnoreCase("0"))) {
            this.localPrice = null;
        }
        if (this.localPrice == null) {
            return this.europePrice;
        }
        return this.localPrice;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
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
        dest.writeString(this.localPrice);
        dest.writeString(this.europePrice);
        dest.writeString(this.localCurrency);
        dest.writeString(this.europeCurrency);
    }
}
