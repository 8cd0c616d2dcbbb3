/*
 * Pairs a name with a price string and moves the pair through an Android Parcel. Either
 * constructor may be used; the no-argument one leaves both fields null.
 */
package numero.bean;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.ParcelCreator;

public class TollFreePrice implements Parcelable {

    public TollFreePrice(String name, String price) {
        this.name = name;
        this.price = price;
    }

    public TollFreePrice() {
    }

    public static final Creator<TollFreePrice> CREATOR = new ParcelCreator(17);

    public String name;
    public String price;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The reader must take name before price, matching this write order.
        dest.writeString(name);
        dest.writeString(price);
    }

    @Override
    public final String toString() {
        return "TollFreePrice{" +
                "name='" + name + '\'' +
                ", price='" + price + '\'' +
                '}';
    }
}
