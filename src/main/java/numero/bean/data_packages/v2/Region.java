/*
 * Turns a JSON array of regions into Region objects and writes them to a Parcel for passing
 * between screens. parseList gives most missing keys a default, but leaves countryCount and
 * supportedQuotas null when their keys are absent. writeToParcel writes every field in a fixed
 * order, with a presence byte ahead of countryCount. supportsAmount searches the quota list that
 * parseList built.
 */
package numero.bean.data_packages.v2;

import android.os.Parcel;
import android.os.Parcelable;
import app.parcel.TypedParcelCreator;
import java.util.ArrayList;
import numero.bean.data_packages.SupportedCountryItem;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Parcelable through TypedParcelCreator case 3, which reads the fields in the order writeToParcel writes them. */
public class Region implements Parcelable {
    public String id;
    public String name;
    public String code;
    public String icon;
    public String description;
    /**
     * Boxed so that a missing "country_count" key stays null rather than becoming 0; writeToParcel
     * marks that case with a 0 byte.
     */
    public Integer countryCount;
    public ArrayList<SupportedCountryItem> supportedCountries;
    /**
     * parseList never sets selected or networks, so parsed regions start with false and null.
     */
    public boolean selected;
    public ArrayList<String> networks;
    public String countriesLabel;
    public boolean isBundle;
    public boolean hasBigSale;
    public ArrayList<String> supportedQuotas;

    public static final Creator<Region> CREATOR = new TypedParcelCreator(3);

    /** id and name are required; the other keys are optional. Only "1" or "true" set the two flags. */
    public static ArrayList<Region> parseList(JSONArray json) throws JSONException {
        ArrayList<Region> regions = new ArrayList<>();
        for (int i = 0; i < json.length(); i++) {
            JSONObject item = json.getJSONObject(i);
            Region region = new Region();
            // getString throws JSONException when id or name is missing, which aborts the whole
            // list, not just this entry.
            region.id = item.getString("id");
            region.name = item.getString("name");
            region.code = item.optString("code", "");
            region.icon = item.optString("icon", "");
            region.description = item.optString("description", "");
            if (item.has("country_count")) {
                // A value that is present but not numeric gives 0 from optInt, not null.
                region.countryCount = item.optInt("country_count");
            }
            region.supportedCountries = new ArrayList<>();
            JSONArray countries = item.optJSONArray("countries");
            // A missing or non-array "countries" value leaves the list empty rather than null.
            for (int j = 0; countries != null && j < countries.length(); j++) {
                SupportedCountryItem country = new SupportedCountryItem(0);
                country.parseJson(countries.getJSONObject(j));
                region.supportedCountries.add(country);
            }
            // Without "countries_label", the label is the number of countries parsed; for example,
            // three entries give "3".
            region.countriesLabel = item.optString("countries_label", String.valueOf(region.supportedCountries.size()));
            // optString without a default returns "" for a missing key, so an absent flag is
            // false; a JSON true or 1 arrives here as "true" or "1".
            region.isBundle = isSet(item.optString("is_bundle"));
            region.hasBigSale = isSet(item.optString("has_big_sale"));
            // The data amounts the region's plans come in, read like a country's.
            JSONArray quotas = item.optJSONArray("supported_quotas");
            // An absent key leaves supportedQuotas null, while an empty array gives an empty list;
            // supportsAmount returns false in both cases.
            if (quotas != null) {
                region.supportedQuotas = new ArrayList<>();
                for (int j = 0; j < quotas.length(); j++) {
                    // Numbers in the array are turned into their text, so a quota of 5 is matched
                    // as "5".
                    region.supportedQuotas.add(quotas.optString(j));
                }
            }
            regions.add(region);
        }
        return regions;
    }

    private static boolean isSet(String flag) {
        return flag.equals("1") || flag.equals("true");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(code);
        dest.writeString(icon);
        dest.writeString(description);
        // The presence byte lets the reader tell a null count from 0 before it reads the int.
        if (countryCount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(countryCount);
        }
        dest.writeTypedList(supportedCountries);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeStringList(networks);
        dest.writeString(countriesLabel);
        dest.writeByte((byte) (isBundle ? 1 : 0));
        dest.writeByte((byte) (hasBigSale ? 1 : 0));
        dest.writeStringList(supportedQuotas);
    }

    /** True when the data amount filter value (e.g. "5" or "Unlimited") is one of supportedQuotas. */
    public boolean supportsAmount(String amount) {
        return supportedQuotas != null && supportedQuotas.contains(amount);
    }
}
