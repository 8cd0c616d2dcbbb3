/*
 * Wraps a single offer id that can be built empty, from JSON or from a Parcel. The Parcel
 * constructor reads back exactly the one string that writeToParcel writes, so adding a field means
 * changing both together.
 */
package numero.virtualmobile.brivaren.models.callingoffers;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel2.TypedParcelCreator;

import org.json.JSONObject;

/** The calling-credit offer a hidden offer targets. Parcelable through TypedParcelCreator case 28, which calls the Parcel constructor. */
public class CallingCreditOffers implements Parcelable {
    public String id;

    public static final Creator<CallingCreditOffers> CREATOR = new TypedParcelCreator(28);

    public CallingCreditOffers() {
    }

    public CallingCreditOffers(Parcel in) {
        id = in.readString();
    }

    public static CallingCreditOffers fromJson(JSONObject json) {
        CallingCreditOffers product = new CallingCreditOffers();
        // A missing "id" key leaves id null instead of setting it to an empty string, so callers
        // test for null.
        product.id = json.optString("id", null);
        return product;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
    }
}
