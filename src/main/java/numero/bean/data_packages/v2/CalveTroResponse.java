/*
 * Holds a parsed response made of full and popular country lists, regions and supported devices,
 * as plain fields with accessors and no logic.
 */
package numero.bean.data_packages.v2;

import java.util.ArrayList;
import java.util.List;

import numero.bean.SupportedDevicesItem;

public class CalveTroResponse {

    /**
     * Each list stays null until its setter is called, so callers must check for null before
     * iterating rather than expecting an empty list.
     */
    private ArrayList<Country> countries = null;
    private ArrayList<Country> popular = null;
    private ArrayList<Region> regions = null;

    private List<SupportedDevicesItem> supportedDevicesItem = null;


    public CalveTroResponse() {}

    public ArrayList<Country> getCountries() {
        return countries;
    }

    public void setCountries(ArrayList<Country> countries) {
        this.countries = countries;
    }

    public ArrayList<Country> getPopular() {
        return popular;
    }

    public void setPopular(ArrayList<Country> popular) {
        this.popular = popular;
    }

    public ArrayList<Region> getRegions() {
        return regions;
    }

    public void setRegions(ArrayList<Region> regions) {
        this.regions = regions;
    }

    /**
     * The accessor pair is named SupportedDevices while the field is supportedDevicesItem;
     * toString prints the value under the field name.
     */
    public List<SupportedDevicesItem> getSupportedDevices() {
        return supportedDevicesItem;
    }

    public void setSupportedDevices(List<SupportedDevicesItem> supportedDevicesItem) {
        this.supportedDevicesItem = supportedDevicesItem;
    }

    @Override
    public String toString() {
        return "CalveTroResponse{" +
                "countries=" + countries +
                ", popular=" + popular +
                ", regions=" + regions +
                ", supportedDevicesItem=" + supportedDevicesItem +
                '}';
    }
}
