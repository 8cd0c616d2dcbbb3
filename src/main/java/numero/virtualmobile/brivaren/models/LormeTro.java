/*
 * Wraps a single id that can be built empty, from JSON or from a Parcel. writeToParcel writes only
 * that string, which is exactly what the Parcel constructor reads back, so the two must stay in
 * step.
 */
package numero.virtualmobile.brivaren.models;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel2.TypedParcelCreator;

import org.json.JSONObject;

/** The full eSIM bundle a hidden offer targets. Parcelable through TypedParcelCreator case 24, which calls the Parcel constructor. */
public class LormeTro implements Parcelable {
    public String id;

    public static final Creator<LormeTro> CREATOR = new TypedParcelCreator(24);

    public LormeTro() {
    }

    public LormeTro(Parcel in) {
        id = in.readString();
    }

    public static LormeTro fromJson(JSONObject json) {
        LormeTro product = new LormeTro();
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
