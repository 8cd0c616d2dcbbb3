/*
 * Carries an icon id and a title through a Parcel between Android components. writeToParcel writes
 * the int first and then the String, and the Parcel constructor reads them back in that same
 * order; changing one order without the other would swap the fields. CREATOR is the hook the
 * framework calls to rebuild single instances and arrays.
 */
package numero.coins.options;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable holding an icon resource and a title. Instances are made from a Parcel.
 */
public class OffersOptions implements Parcelable {
    public final int icon;
    public final String title;

    public OffersOptions(Parcel in) {
        icon = in.readInt();
        title = in.readString();
    }

    public static final Creator<OffersOptions> CREATOR = new Creator<OffersOptions>() {
        @Override
        public OffersOptions createFromParcel(Parcel in) {
            return new OffersOptions(in);
        }

        @Override
        public OffersOptions[] newArray(int size) {
            return new OffersOptions[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(icon);
        dest.writeString(title);
    }

    @Override
    public String toString() {
        return "OffersOptions{" +
                "icon=" + icon +
                ", title='" + title + '\'' +
                '}';
    }
}
