/*
 * Bundles an AppConstants with a raw list of user local countries so that both travel together in
 * a Parcel; its CREATOR comes from ParcelCreators.
 */
package numero.bean.app_constants;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel3.ParcelCreators;

import java.util.ArrayList;

public class AppConstantsData implements Parcelable {
    public static final Creator<AppConstantsData> CREATOR = new ParcelCreators<>(26);
    public AppConstants appConstants;
    public ArrayList userLocalCountries;

    @Override
    public String toString() {
        return "AppConstantsData{" +
                "appConstants=" + appConstants +
                ", userLocalCountries=" + userLocalCountries +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The constants are written first as a Parcelable and the list second as a typed list, so
        // any reader must take them back in that order.
        dest.writeParcelable(appConstants, flags);
        dest.writeTypedList(userLocalCountries);
    }


}
