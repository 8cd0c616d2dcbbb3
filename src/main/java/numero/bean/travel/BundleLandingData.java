/*
 * Bundles the data for the travel landing screen, a country list plus slider image and slider text
 * lists, parcelled as three lists in a fixed order.
 */
package numero.bean.travel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import app.documents.ui.MultiTypeParcelCreator;

public class BundleLandingData implements Parcelable {
    /**
     * Raw list; writeTypedList needs its elements to be Parcelable, while the two slider lists
     * must hold Strings for writeStringList.
     */
    public ArrayList countries;
    public ArrayList sliderImages;
    public ArrayList sliderText;

    public static final Creator<BundleLandingData> CREATOR = new MultiTypeParcelCreator(27);

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        return "TravelLandingData{" +
                "countries=" + countries +
                ", sliderImages=" + sliderImages +
                ", sliderText=" + sliderText +
                '}';
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(countries);
        dest.writeStringList(sliderImages);
        dest.writeStringList(sliderText);
    }
}
