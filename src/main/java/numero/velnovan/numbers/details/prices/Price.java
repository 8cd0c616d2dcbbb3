/*
 * Holds up to four optional prices, from monthly to annual, and writes them to a Parcel so that a
 * null price stays distinct from a value.
 */
package numero.velnovan.numbers.details.prices;

import android.os.Parcel;
import android.os.Parcelable;
import app.parcel4.ParcelCreator;

/** Parcelable through ParcelCreator case 19, which reads the fields in the order writeToParcel writes them. */
public class Price implements Parcelable {
    public Double monthlyPrice;
    public Double quarterlyPrice;
    public Double biannualPrice;
    public Double annuallyPrice;

    public static final Creator<Price> CREATOR = new ParcelCreator(19);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each price is written as a presence byte, followed by its double only when present. For
        // example, a monthly price of 9.5 with the rest null writes 1, 9.5, 0, 0, 0.
        dest.writeByte((byte) (monthlyPrice == null ? 0 : 1));
        if (monthlyPrice != null) {
            dest.writeDouble(monthlyPrice);
        }
        dest.writeByte((byte) (quarterlyPrice == null ? 0 : 1));
        if (quarterlyPrice != null) {
            dest.writeDouble(quarterlyPrice);
        }
        dest.writeByte((byte) (biannualPrice == null ? 0 : 1));
        if (biannualPrice != null) {
            dest.writeDouble(biannualPrice);
        }
        dest.writeByte((byte) (annuallyPrice == null ? 0 : 1));
        if (annuallyPrice != null) {
            dest.writeDouble(annuallyPrice);
        }
    }
}
