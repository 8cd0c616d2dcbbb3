/*
 * Parses an operator entry from JSON and parcels only its id and name. The shared
 * MultiTypeParcelCreator rebuilds the object, so the write order here is the contract with that
 * creator.
 */
package numero.api;

import android.os.Parcel;
import android.os.Parcelable;
import app.documents.ui.MultiTypeParcelCreator;

import org.json.JSONObject;

/** Parcelable through MultiTypeParcelCreator case 4, which reads the fields in the order writeToParcel writes them. */
public class SupportedOperators implements Parcelable {
    public String id;
    public String name;
    /** The operators of the data plan and of the calling plan, as text to show; not parcelled. */
    public String dataOperators, velvoVioOperators;

    /**
     * The number 4 selects this type inside the shared creator. Changing it would rebuild a
     * different class from the parcel.
     */
    public static final Creator<SupportedOperators> CREATOR = new MultiTypeParcelCreator(4);

    /** Absent keys stay null. */
    public void parseJson(JSONObject json) {
        id = json.optString("id", null);
        name = json.optString("name", null);
        dataOperators = json.optString("data_operators", null);
        velvoVioOperators = json.optString("calling_operators", null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A field added here must be read back at the same position in case 4 of the creator, or
        // every later field is read from the wrong slot.
        dest.writeString(id);
        dest.writeString(name);
    }
}
