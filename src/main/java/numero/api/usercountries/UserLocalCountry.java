/*
 * One of the user's local countries as seven strings, made Parcelable so lists of them can be
 * handed between screens.
 */
package numero.api.usercountries;

import android.os.Parcel;
import android.os.Parcelable;

import numero.presenter.MultiTypeParcelableCreator;

/** A country where the user can get a local number and plan, one of AppConstantsData's userLocalCountries. */
public class UserLocalCountry implements Parcelable {
    public String id, name, phoneCode, isoCode, flag, categoryId;
    /** "1" when a number of this country can be bought. */
    public String buyNumberAvailable;

    public static final Creator<UserLocalCountry> CREATOR = new MultiTypeParcelableCreator(21);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Seven strings in a fixed order, id first and buyNumberAvailable last; the creator must
        // read them back in the same order.
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(phoneCode);
        dest.writeString(isoCode);
        dest.writeString(flag);
        dest.writeString(categoryId);
        dest.writeString(buyNumberAvailable);
    }
}
