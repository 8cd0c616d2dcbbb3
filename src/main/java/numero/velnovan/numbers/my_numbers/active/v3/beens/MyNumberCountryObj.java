/*
 * Carries a number's country as three public strings and flattens them into a Parcel.
 * writeToParcel puts out the phone code, then the country code, then the name, and whatever reads
 * the parcel back has to take the three strings in that same order.
 */
package numero.velnovan.numbers.my_numbers.active.v3.beens;

import android.os.Parcel;
import android.os.Parcelable;

import numero.presenter.MultiTypeParcelableCreator;

/** The country of a number, the "country_obj" of MyNumberDetails. */
public class MyNumberCountryObj implements Parcelable {

    public String countryPhoneCode, countryCode, countryName;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(countryPhoneCode);
        dest.writeString(countryCode);
        dest.writeString(countryName);
    }

    public static final Creator<MyNumberCountryObj> CREATOR = new MultiTypeParcelableCreator(2);
}
