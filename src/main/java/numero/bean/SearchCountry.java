/*
 * Holds one country's four strings and flattens them into a Parcel in a fixed order. CREATOR
 * rebuilds an equal object by reading that same order back.
 */
package numero.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A country of the country picker: its name, calling code, ISO code and flag. app.model.ParcelCreator
 * case 11 reads the same layout as CREATOR.
 */
public class SearchCountry implements Parcelable {
    public String countryName;
    public String code;
    public String isoCode;
    public String countryImage;

    /**
     * Reads in exactly the order writeToParcel writes: name, calling code, ISO code, image.
     * Reordering either side silently moves values into the wrong fields on the receiving side.
     */
    public static final Creator<SearchCountry> CREATOR = new Creator<SearchCountry>() {
        @Override
        public SearchCountry createFromParcel(Parcel in) {
            SearchCountry country = new SearchCountry();
            country.countryName = in.readString();
            country.code = in.readString();
            country.isoCode = in.readString();
            country.countryImage = in.readString();
            return country;
        }

        @Override
        public SearchCountry[] newArray(int size) {
            return new SearchCountry[size];
        }
    };

    public SearchCountry() {
    }

    /**
     * Leaves countryImage null. Parcel.writeString writes null as a marker and readString returns
     * null for it, so a country made here comes back with a null image.
     */
    public SearchCountry(String countryName, String code, String isoCode) {
        this.countryName = countryName;
        this.code = code;
        this.isoCode = isoCode;
    }

    public String getName() {
        return countryName;
    }

    public String getCode() {
        return code;
    }

    public String getIsoCode() {
        return isoCode;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(countryName);
        dest.writeString(code);
        dest.writeString(isoCode);
        dest.writeString(countryImage);
    }
}
