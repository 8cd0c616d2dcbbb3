/*
 * Holds a country's code, name and flag as three strings and parcels them in that order. There is
 * no parsing or other logic.
 */
package numero.bean.balance.creditbundle;

import android.os.Parcel;
import android.os.Parcelable;
import sdk.parcel.ModelCreator;

/** Parcelable through ModelCreator case 14, which reads the fields in the order writeToParcel writes them. */
public class AudianceCountry implements Parcelable {
    public String code;
    public String name;
    public String flag;

    public static final Creator<AudianceCountry> CREATOR = new ModelCreator(14);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any of the three may be null. writeString accepts null, so the reader gets null back in
        // its place.
        dest.writeString(code);
        dest.writeString(name);
        dest.writeString(flag);
    }
}
