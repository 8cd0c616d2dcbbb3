/*
 * Holds one country entry that can be filled from JSON, mapped by Gson through the SerializedName
 * keys, or copied through a Parcel. fromJson fills only the keys that are present and leaves the
 * rest null. The Parcel constructor reads back the six strings in the order writeToParcel writes
 * them, so the two must change together.
 */
package numero.api.lormetro.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.parcel.TypedParcelCreator;

import org.json.JSONException;
import org.json.JSONObject;

public class LormeTroCountry implements Parcelable {

    @SerializedName("id")
    private String id;

    @SerializedName("country_name")
    private String countryName;

    @SerializedName("country_flag")
    private String countryFlag;

    @SerializedName("country_iso")
    private String countryIso;

    @SerializedName("country_slug")
    private String countrySlug;

    @SerializedName("custom_offer_enabled")
    private String customOfferEnabled;

    public String getId() {
        return id;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getCountryFlag() {
        return countryFlag;
    }

    public String getCountryIso() {
        return countryIso;
    }

    public String getCustomOfferEnabled() {
        return customOfferEnabled;
    }

    /**
     * Each key is copied with getString only when has reports it, so a reply without country_slug
     * leaves countrySlug null rather than empty.
     */
    public static LormeTroCountry fromJson(JSONObject jsonObject) throws JSONException {
        LormeTroCountry lormeTroCountry = new LormeTroCountry();
        if (jsonObject.has("id")) {
            lormeTroCountry.id = jsonObject.getString("id");
        }
        if (jsonObject.has("country_name")) {
            lormeTroCountry.countryName = jsonObject.getString("country_name");
        }
        if (jsonObject.has("country_iso")) {
            lormeTroCountry.countryIso = jsonObject.getString("country_iso");
        }
        if (jsonObject.has("country_flag")) {
            lormeTroCountry.countryFlag = jsonObject.getString("country_flag");
        }
        if (jsonObject.has("country_slug")) {
            lormeTroCountry.countrySlug = jsonObject.getString("country_slug");
        }
        if (jsonObject.has("custom_offer_enabled")) {
            lormeTroCountry.customOfferEnabled = jsonObject.getString("custom_offer_enabled");
        }
        return lormeTroCountry;
    }

public static final Parcelable.Creator<LormeTroCountry> CREATOR =
        new TypedParcelCreator(12);

/**
 * fromJson starts from this constructor, with every field null.
 */
public LormeTroCountry() {

}

    /**
     * Reads fields in exactly the order writeToParcel writes them. Swapping any two reads silently
     * shifts values between fields; for example, swapping the third and fourth reads would give
     * countryFlag the ISO code.
     */
    public LormeTroCountry(Parcel in) {
        id = in.readString();
        countryName = in.readString();
        countryFlag = in.readString();
        countryIso = in.readString();
        countrySlug = in.readString();
        customOfferEnabled = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Six strings in fixed order: id, countryName, countryFlag, countryIso, countrySlug,
     * customOfferEnabled.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(countryName);
        dest.writeString(countryFlag);
        dest.writeString(countryIso);
        dest.writeString(countrySlug);
        dest.writeString(customOfferEnabled);
    }

    @Override
    public String toString() {
        // countrySlug and customOfferEnabled are left out of this text.
        return "LormeTroCountry{" +
                "id='" + id + '\'' +
                ", countryName='" + countryName + '\'' +
                ", countryFlag='" + countryFlag + '\'' +
                ", countryIso='" + countryIso + '\'' +
                '}';
    }
}
