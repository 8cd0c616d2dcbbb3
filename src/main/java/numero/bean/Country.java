/*
 * Holds a country entry of the numbers catalogue as plain fields, almost all of them server text
 * kept as strings, and moves it between components as a Parcelable.
 */
package numero.bean;

import android.os.Parcel;
import android.os.Parcelable;
import app.model.ParcelCreator;

/** Parcelable through ParcelCreator case 1, which reads the fields in the order writeToParcel writes them. */
public class Country implements Parcelable {
    public String countryName;
    public String countryId;
    public String countryCode;
    public String isoCode;
    public String promoText;
    public String reachableLocallyOnly;
    public String countryImage;
    public String hasAreas;
    public String type;
    public boolean isSpecialOffer;
    public String phoneCode;
    public String offersEnabled;
    public String offer;
    public String docsRequiredString;
    public String docsAddressType;

    public static final Creator<Country> CREATOR = new ParcelCreator(1);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(countryName);
        dest.writeString(countryId);
        dest.writeString(countryCode);
        dest.writeString(isoCode);
        dest.writeString(promoText);
        dest.writeString(reachableLocallyOnly);
        dest.writeString(countryImage);
        dest.writeString(hasAreas);
        dest.writeString(type);
        // isSpecialOffer is the only boolean and travels as one byte, 1 for true and 0 for false,
        // so the reader has to take a byte at exactly this position among the strings.
        dest.writeByte((byte) (isSpecialOffer ? 1 : 0));
        dest.writeString(phoneCode);
        dest.writeString(offersEnabled);
        dest.writeString(offer);
        dest.writeString(docsRequiredString);
        dest.writeString(docsAddressType);
    }
}
