/*
 * Holds raw lists of countries, popular entries, regions and supported devices, plus two labels,
 * and builds a debug string from them.
 */
package numero.data;

import java.util.ArrayList;

import v1.PathBuilder;

public final class CountryData {
    /**
     * These are raw ArrayLists, so the code fixes no element type, and toString prints each list
     * through its own toString.
     */
    public ArrayList countries;
    public ArrayList popular;
    public ArrayList regions;
    public ArrayList supportedDevices;
    /**
     * In the debug string both labels appear inside single quotes.
     */
    public String countryLabel;
    public String regionLabel;

    @Override
    public final String toString() {
        // The output names the class CalveTroResponse_v2 and always prints
        // haveCountriesSupportLocalEeSim=false, a fixed literal rather than a field.
        return PathBuilder.buildString(new StringBuilder("CalveTroResponse_v2{countries=")
                .append(countries)
                .append(", popular=")
                .append(popular)
                .append(", regions=")
                .append(regions)
                .append(", supportedDevicesItem=")
                .append(supportedDevices)
                .append(", haveCountriesSupportLocalEeSim=false, countryLabel='")
                .append(countryLabel)
                .append("', regionLabel='"),
                regionLabel, "'}");
    }
}
