/*
 * Holds a bundle's nested details (number, quota, minutes, validity, description), all as strings.
 * LormeTroBundle.parseJson creates one and passes it the details object. The same five fields
 * travel through a Parcel in a fixed order, and only validity and minutes have getters.
 */
package numero.api.lormetro.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.parcel.TypedParcelCreator;

import org.json.JSONException;
import org.json.JSONObject;

public class LormeTroBundleDetails implements Parcelable {

    @SerializedName("number")
    private String number;

    @SerializedName("quota")
    private String quota;

    @SerializedName("minutes")
    private String minutes;

    @SerializedName("validity")
    private String validity;

    @Override
    public String toString() {
        return "LormeTroBundleDetails{" +
                "number='" + number + '\'' +
                ", quota='" + quota + '\'' +
                ", minutes='" + minutes + '\'' +
                ", validity='" + validity + '\'' +
                ", description='" + description + '\'' +
                '}';
    }

    @SerializedName("description")
    private String description;

    /**
     * Reads the five strings in the order writeToParcel writes them; the two methods must change
     * together.
     */
    public LormeTroBundleDetails(Parcel in) {
        number = in.readString();
        quota = in.readString();
        minutes = in.readString();
        validity = in.readString();
        description = in.readString();
    }

    public LormeTroBundleDetails() {

    }

    public static final Creator<LormeTroBundleDetails> CREATOR = new TypedParcelCreator(10);



    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(number);
        dest.writeString(quota);
        dest.writeString(minutes);
        dest.writeString(validity);
        dest.writeString(description);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Copies only keys that are present, so absent ones stay null. getString turns numbers into
     * text, so 30 becomes "30".
     */
    public void parseJson(JSONObject detailsObj) throws JSONException {
        if (detailsObj.has("number")) {
            number = (detailsObj.getString("number"));
        }
        if (detailsObj.has("quota")) {
            quota = (detailsObj.getString("quota"));
        }
        if (detailsObj.has("minutes")) {
            minutes = (detailsObj.getString("minutes"));
        }
        if (detailsObj.has("validity")) {
            validity = (detailsObj.getString("validity"));
        }
        if (detailsObj.has("description")) {
            description = (detailsObj.getString("description"));
        }
    }

    public String getValidity() {
        return validity;
    }

    public String getMinutes() {
        return minutes;
    }

}
