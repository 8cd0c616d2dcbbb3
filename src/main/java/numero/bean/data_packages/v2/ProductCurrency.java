/*
 * Currency record for a product, written to a Parcel as id, code, name, exchangeRate, symbol,
 * countryIso; exchangeRate comes between name and symbol rather than in declaration order, and a
 * reader must follow the written order.
 */
package numero.bean.data_packages.v2;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.TypedParcelCreator;

public class ProductCurrency implements Parcelable {

    public int id;
    public String code, name, symbol, countryIso;
    public double exchangeRate;

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ProductCurrency> CREATOR = new TypedParcelCreator(2);

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.code);
        dest.writeString(this.name);
        dest.writeDouble(this.exchangeRate);
        dest.writeString(this.symbol);
        dest.writeString(this.countryIso);
    }
}
