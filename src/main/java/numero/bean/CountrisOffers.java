/*
 * Carries a named group of countries between Android components as a Parcelable, written as a
 * typed list of Country followed by the name.
 */
package numero.bean;

import android.os.Parcel;
import android.os.Parcelable;
import app.model.ParcelCreator;
import java.util.ArrayList;

/** Parcelable through ParcelCreator case 0, which reads the fields in the order writeToParcel writes them. */
public class CountrisOffers implements Parcelable {
    public ArrayList<Country> countries;
    public String name;

    public static final Creator<CountrisOffers> CREATOR = new ParcelCreator(0);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes each Country through its own writeToParcel, so Country's layout is
        // nested inside this one.
        dest.writeTypedList(countries);
        dest.writeString(name);
    }
}
