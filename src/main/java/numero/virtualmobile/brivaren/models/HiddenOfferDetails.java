/*
 * Wraps a single id. The empty constructor serves Gson, and the Parcel constructor reads the one
 * string that writeToParcel writes, so the two must change together.
 */
package numero.virtualmobile.brivaren.models;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel2.TypedParcelCreator;

/** A hidden offer as the server sends it (read with Gson). Parcelable through TypedParcelCreator case 25, which calls the Parcel constructor. */
public class HiddenOfferDetails implements Parcelable {
    public String id;

    public static final Creator<HiddenOfferDetails> CREATOR = new TypedParcelCreator(25);

    public HiddenOfferDetails() {
    }

    public HiddenOfferDetails(Parcel in) {
        id = in.readString();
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
