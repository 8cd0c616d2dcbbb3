package numero.bean.data_packages.v2;

import android.os.Parcel;
import android.os.Parcelable;
import app.parcel.TypedParcelCreator;
import java.util.ArrayList;
import numero.bean.data_packages.SupportedCountryItem;

/** Parcelable through TypedParcelCreator case 3, which reads the fields in the order writeToParcel writes them. */
public class Region implements Parcelable {
    public String id;
    public String name;
    public String code;
    public String icon;
    public String description;
    public Integer countryCount;
    public ArrayList<SupportedCountryItem> supportedCountries;
    public boolean selected;
    public ArrayList<String> networks;
    public ArrayList<String> supportedQuotas;

    public static final Creator<Region> CREATOR = new TypedParcelCreator(3);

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
        if (countryCount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(countryCount);
        }
        dest.writeTypedList(supportedCountries);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeStringList(networks);
        dest.writeStringList(supportedQuotas);
    }

    /** True when the data amount filter value (e.g. "5" or "Unlimited") is one of supportedQuotas. */
    public boolean supportsAmount(String amount) {
        return supportedQuotas != null && supportedQuotas.contains(amount);
    }
}
