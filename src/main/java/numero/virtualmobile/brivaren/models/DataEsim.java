/*
 * Wraps a single id that can be built empty, from JSON or from a Parcel. writeToParcel writes just
 * that one string, so the Parcel constructor and writeToParcel stay in step and must change
 * together.
 */
package numero.virtualmobile.brivaren.models;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel2.TypedParcelCreator;

import org.json.JSONObject;

/** The data eSIM package a hidden offer targets. Parcelable through TypedParcelCreator case 23, which calls the Parcel constructor. */
public class DataEsim implements Parcelable {
    public String id;

    public static final Creator<DataEsim> CREATOR = new TypedParcelCreator(23);

    public DataEsim() {
    }

    public DataEsim(Parcel in) {
        id = in.readString();
    }

    public static DataEsim fromJson(JSONObject json) {
        DataEsim product = new DataEsim();
        // A missing "id" key leaves id null instead of setting it to an empty string.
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
