package numero.bean;

import android.os.Parcel;
import android.os.Parcelable;
import app.model.ParcelCreator;

/** Parcelable through ParcelCreator case 11, which reads the fields in the order writeToParcel writes them. */
public class SearchCountry implements Parcelable {
    public String countryName;
    public String isoCode;
    public String countryImage;

    public static final Creator<SearchCountry> CREATOR = new ParcelCreator(11);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(countryName);
        dest.writeString(isoCode);
        dest.writeString(countryImage);
    }
}
