/*
 * Holds one price and whether it is picked, and flattens both into a Parcel so the item can be
 * passed between screens.
 */
package numero.velnovan.pakcages.details.full.worldprices;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel3.ParcelCreators;

/** A world calling-credit price to pick; read back by ParcelCreators' last case. */
public class WorldCreditPriceItem implements Parcelable {
    public double price;
    public boolean selected;

    public static final Creator<WorldCreditPriceItem> CREATOR = new ParcelCreators<>(24);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(price);
        // The flag goes out as a single byte after the double, 1 for true and 0 for false, so a
        // reader takes the double first and then tests the byte for non-zero.
        dest.writeByte((byte) (selected ? 1 : 0));
    }
}
