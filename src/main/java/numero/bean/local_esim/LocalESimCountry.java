/*
 * Country entry read from JSON and parcelled as five strings in declaration order. parseJson
 * prefers country_name over name and country_image over country_flag, taking the second key only
 * when the first is missing.
 */
package numero.bean.local_esim;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel2.TypedParcelCreator;

import org.json.JSONException;
import org.json.JSONObject;

public class LocalESimCountry implements Parcelable {

    public String id, name, icon, phoneCode, isoCode;

    /**
     * Only keys present are applied, so a reused object keeps earlier values for absent keys, and
     * a present value getString cannot read throws out of the method. Example:
     * {"name":"Peru","country_flag":"f.png"} sets name and icon and leaves id and isoCode as they
     * were.
     */
    public void parseJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject.has("id")) {
            this.id = jsonObject.getString("id");
        }
        if (jsonObject.has("country_name")) {
            this.name = jsonObject.getString("country_name");
        } else if (jsonObject.has("name")) {
            this.name = jsonObject.getString("name");
        }
        if (jsonObject.has("country_iso")) {
            String countryIso = jsonObject.getString("country_iso");
        }
        if (jsonObject.has("code")) {
            // isoCode is filled from the code key.
            this.isoCode = jsonObject.getString("code");
        }
        if (jsonObject.has("country_image")) {
            this.icon = jsonObject.getString("country_image");
        } else if (jsonObject.has("country_flag")) {
            this.icon = jsonObject.getString("country_flag");
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LocalESimCountry> CREATOR = new TypedParcelCreator(17);

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.icon);
        // parseJson never sets phoneCode, so whatever a caller assigned, possibly null, is written
        // here.
        dest.writeString(this.phoneCode);
        dest.writeString(this.isoCode);
    }

    @Override
    public String toString() {
        return "PhoneNumbersCountry{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", icon='" + icon + '\'' +
                ", phoneCode='" + phoneCode + '\'' +
                ", isoCode='" + isoCode + '\'' +
                '}';
    }
}
