/*
 * Models a region that groups several SupportedCountryItem entries, built from JSON by fromJson
 * and copied through a Parcel. The Parcel constructor and writeToParcel share one field order,
 * with the country list written as a typed list between count and code. The no-argument
 * constructor creates countries empty, and fromJson is the only code here that adds to it.
 */
package numero.api.lormetro.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import app.parcel.TypedParcelCreator;

import numero.bean.data_packages.SupportedCountryItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LormeTroRegion implements Parcelable {
    public String id;
    public String name;
    public String flag;
    public String count;
    /**
     * Initialised here and again in the no-argument constructor, so a region built that way starts
     * with an empty, non-null list.
     */
    public ArrayList<SupportedCountryItem> countries = new ArrayList<>();
    public String code;
    public String slug;
    @SerializedName("custom_offer_enabled")
    private String customOfferEnabled;

    public String getCustomOfferEnabled() {
        return customOfferEnabled;
    }

    public static final Parcelable.Creator<LormeTroRegion> CREATOR =
            new TypedParcelCreator(13);

    public LormeTroRegion () {
        countries = new ArrayList<>();
    }

    public LormeTroRegion(Parcel in) {
        id = in.readString();
        name = in.readString();
        flag = in.readString();
        count = in.readString();
        // createTypedArrayList rebuilds each item with SupportedCountryItem.CREATOR. It must sit
        // between the count and code reads to match writeToParcel.
        countries = in.createTypedArrayList(SupportedCountryItem.CREATOR);
        code = in.readString();
        slug = in.readString();
        customOfferEnabled = in.readString();
    }

    /**
     * optString turns absent keys into an empty string, so string fields are never null here,
     * unlike LormeTroCountry where absent keys stay null.
     */
    public static LormeTroRegion fromJson(JSONObject jsonObject) throws JSONException {

        final LormeTroRegion lormeTroRegion = new LormeTroRegion();

        lormeTroRegion.id = jsonObject.optString("id");
        lormeTroRegion.name = jsonObject.optString("name");
        lormeTroRegion.code = jsonObject.optString("code");
        lormeTroRegion.flag = jsonObject.optString("flag");
        lormeTroRegion.count = jsonObject.optString("count");
        lormeTroRegion.slug = jsonObject.optString("slug");
        lormeTroRegion.customOfferEnabled = jsonObject.optString("custom_offer_enabled");
        // A missing or non-array countries key gives null and leaves the list empty. Entries that
        // are not objects are skipped, so an array of object, number, object yields two items.
        final JSONArray countries = jsonObject.optJSONArray("countries");
        if (countries != null) {
            for (int i = 0; i < countries.length(); i++) {
                final JSONObject countryObj = countries.optJSONObject(i);
                if (countryObj != null) {
                    final SupportedCountryItem supportedCountryItem = new SupportedCountryItem(0);
                    supportedCountryItem.parseJson(countryObj);
                    lormeTroRegion.countries.add(supportedCountryItem);
                }
            }
        }

        return lormeTroRegion;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must stay matched with the Parcel constructor: id, name, flag, count,
        // countries, code, slug, customOfferEnabled.
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(flag);
        dest.writeString(count);
        dest.writeTypedList(countries);
        dest.writeString(code);
        dest.writeString(slug);
        dest.writeString(customOfferEnabled);
    }

    @Override
    public String toString() {
        // count is printed without quotes although it is a String, and slug and customOfferEnabled
        // are omitted.
        return "LormeTroRegion{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", flag='" + flag + '\'' +
                ", count=" + count +
                ", countries=" + countries +
                ", code='" + code + '\'' +
                '}';
    }
}
