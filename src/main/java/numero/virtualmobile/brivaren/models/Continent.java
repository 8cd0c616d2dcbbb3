/*
 * Carries three ints, two strings and two lists of SupportedCountryItem and flattens them in
 * declaration order. A reader must take int, string, string, int, int, list, list in exactly that
 * sequence.
 */
package numero.virtualmobile.brivaren.models;

import android.os.Parcel;
import android.os.Parcelable;
import app.parcel2.TypedParcelCreator;
import java.util.ArrayList;
import numero.bean.data_packages.SupportedCountryItem;

/** Parcelable through TypedParcelCreator case 22, which reads the fields in the order writeToParcel writes them. */
public class Continent implements Parcelable {
    public int number1;
    public String text1;
    public String text2;
    public int number2;
    public int number3;
    public ArrayList<SupportedCountryItem> countryItems1;
    public ArrayList<SupportedCountryItem> countryItems2;

    public static final Creator<Continent> CREATOR = new TypedParcelCreator(22);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(number1);
        dest.writeString(text1);
        dest.writeString(text2);
        dest.writeInt(number2);
        dest.writeInt(number3);
        // A null list is written as a length of -1 rather than failing, so it can come back as
        // null instead of as an empty list.
        dest.writeTypedList(countryItems1);
        dest.writeTypedList(countryItems2);
    }
}
