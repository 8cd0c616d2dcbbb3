/*
 * Gson maps the JSON keys area_code and region to these fields; a key missing from the JSON leaves
 * its field null.
 */
package user.address;

import com.google.gson.annotations.SerializedName;

/** One area code of a country's numbering plan, as app.dispatch5.CountryLoader reads it from the assets. */
public class AddressInfo {
    @SerializedName("area_code")
    public String areaCode;
    @SerializedName("region")
    public String region;

    public String getAreaCode() {
        return areaCode;
    }

    public String getRegion() {
        return region;
    }
}
