/*
 * Describes a country where a data package can be used. parseJson fills it from server JSON, or
 * the Parcel constructor that ParcelCreator case 14 calls rebuilds it from a parcel. The Parcel
 * constructor and writeToParcel walk the seven strings in the same order, so a field added to one
 * must be added to the other at the same position.
 */
package numero.bean.data_packages;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel4.ParcelCreator;

import org.json.JSONException;
import org.json.JSONObject;

/** A country a data package works in. Parcelable through ParcelCreator case 14, which calls the Parcel constructor. */
public class SupportedCountryItem implements Parcelable {
    public String id;
    public String countryName;
    public String countryImage;
    public String flag;
    public String phoneCode;
    public String countryCode;
    /** The name in the app's language, where the server gives one. */
    public String localName;

    public static final Creator<SupportedCountryItem> CREATOR = new ParcelCreator(14);

    /**
     * Every field stays null until parseJson or a direct assignment fills it.
     */
    public SupportedCountryItem(int unused) {
    }

    /**
     * Reads the strings in the order writeToParcel writes them: id, name, image, flag, phone code,
     * country code, local name.
     */
    public SupportedCountryItem(Parcel in) {
        id = in.readString();
        countryName = in.readString();
        countryImage = in.readString();
        flag = in.readString();
        phoneCode = in.readString();
        countryCode = in.readString();
        localName = in.readString();
    }

    /** id and country_name are required; the other keys default to "". */
    public final void parseJson(JSONObject json) throws JSONException {
        // getString throws JSONException on a missing id or country_name. id is assigned first, so
        // a missing country_name leaves a new id beside the older values of the other fields.
        id = json.getString("id");
        countryName = json.getString("country_name");
        // Absent optional keys become "" rather than null, so getFlag and getCountry_image return
        // non-null text after a successful parse.
        countryImage = json.optString("country_image", "");
        flag = json.optString("flag", "");
        phoneCode = json.optString("phone_code", "");
        countryCode = json.optString("country_code", "");
        localName = json.optString("local_name", "");
    }

    public String getName() {
        return countryName;
    }

    public String getFlag() {
        return flag;
    }

    /**
     * Returns countryImage, which is separate from flag. The two come from different JSON keys and
     * may differ.
     */
    public String getCountry_image() {
        return countryImage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(countryName);
        dest.writeString(countryImage);
        dest.writeString(flag);
        dest.writeString(phoneCode);
        dest.writeString(countryCode);
        dest.writeString(localName);
    }
}
