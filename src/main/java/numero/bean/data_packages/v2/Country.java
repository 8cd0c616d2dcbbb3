/*
 * Models a country or region of the data-package catalogue, with its prices, flags, networks,
 * supported countries and quota sizes. It moves between components through TypedParcelCreator case
 * 1. supportsAmount lets a data amount filter test the country against its supportedQuotas.
 */
package numero.bean.data_packages.v2;

import android.os.Parcel;
import android.os.Parcelable;
import app.parcel.TypedParcelCreator;
import java.util.ArrayList;
import numero.bean.data_packages.SupportedCountryItem;

/** Parcelable through TypedParcelCreator case 1, which reads the fields in the order writeToParcel writes them. */
public class Country implements Parcelable {
    public String id;
    public String name;
    public String isoCode;
    public ArrayList<SupportedCountryItem> supportedCountries;
    public String flag;
    public String price;
    public String currency;
    public boolean popular;
    public boolean selected;
    public String description;
    public String type;
    public ArrayList<String> networks;
    public String countryName;
    public String countryCode;
    public String phoneCode;
    public boolean supportLocalCalling;
    public boolean supportLocalNumber;
    public String countryFlag;
    public String customOfferEnabled;
    public ArrayList<String> supportedQuotas;
    /** "1" or "true" when the country's packages are sold as a bundle. */
    public String bundleFlag = "0";

    public static final Creator<Country> CREATOR = new TypedParcelCreator(1);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(isoCode);
        // writeTypedList nests each SupportedCountryItem's own layout, so a change to that class
        // also changes this parcel.
        dest.writeTypedList(supportedCountries);
        dest.writeString(flag);
        dest.writeString(price);
        dest.writeString(currency);
        // The four booleans go out as single bytes, 1 for true, and the reader must take bytes at
        // these positions.
        dest.writeByte((byte) (popular ? 1 : 0));
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeString(description);
        dest.writeString(type);
        dest.writeStringList(networks);
        dest.writeString(countryName);
        dest.writeString(countryCode);
        dest.writeString(phoneCode);
        dest.writeByte((byte) (supportLocalCalling ? 1 : 0));
        dest.writeByte((byte) (supportLocalNumber ? 1 : 0));
        dest.writeString(countryFlag);
        dest.writeString(customOfferEnabled);
        dest.writeStringList(supportedQuotas);
        dest.writeString(bundleFlag);
    }

    /** True when the data amount filter value (e.g. "5" or "Unlimited") is one of supportedQuotas. */
    public boolean supportsAmount(String amount) {
        // contains compares with equals, so the match is exact and case-sensitive. With quotas
        // ["1","5","Unlimited"], "5" gives true, while "5 GB" or "unlimited" give false. A null
        // list always gives false.
        return supportedQuotas != null && supportedQuotas.contains(amount);
    }
}
