/*
 * Holds a country's code, name and flag as three strings, made Parcelable for passing between
 * screens.
 */
package numero.api.lormetro.model;

import android.os.Parcel;
import android.os.Parcelable;
import app.parcel.TypedParcelCreator;

/** Parcelable through TypedParcelCreator case 14, which reads the fields in the order writeToParcel writes them. */
public class FullSupportedCountry implements Parcelable {
    public String code;
    public String name;
    public String flag;

    public static final Creator<FullSupportedCountry> CREATOR = new TypedParcelCreator(14);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order code, name, flag must match what the creator reads; a null string is written
        // and read back as null.
        dest.writeString(code);
        dest.writeString(name);
        dest.writeString(flag);
    }
}
