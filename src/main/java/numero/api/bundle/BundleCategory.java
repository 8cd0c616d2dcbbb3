/*
 * Plain holder of a bundle category's id, name, description and type, made Parcelable so it can
 * travel inside Intents and Bundles.
 */
package numero.api.bundle;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One bundle category (Travel, Local, Passport ...), handed between the bundle screens as a
 * Parcelable under "cat_id".
 */
public class BundleCategory implements Parcelable {
    public String id;
    public String name;
    public String description;
    public BundleType type;

    public BundleCategory() {
    }

    /**
     * Reads id, name, description and type in the same order that writeToParcel writes them;
     * changing the order, or adding a field in one place but not the other, shifts every later
     * value.
     */
    protected BundleCategory(Parcel in) {
        id = in.readString();
        name = in.readString();
        description = in.readString();
        // BundleType's class loader lets the parcel find that type's CREATOR for the nested
        // Parcelable written by writeParcelable.
        type = in.readParcelable(BundleType.class.getClassLoader());
    }

    public static final Creator<BundleCategory> CREATOR = new Creator<BundleCategory>() {
        @Override
        public BundleCategory createFromParcel(Parcel in) {
            return new BundleCategory(in);
        }

        @Override
        public BundleCategory[] newArray(int size) {
            return new BundleCategory[size];
        }
    };

    public final BundleType getCategoryType() {
        return type;
    }

    public final String getName() {
        return name;
    }

    public final String getDescription() {
        return description;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        return "BundleCategory{id='" + id + "', name='" + name + "', type=" + type + '}';
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeParcelable(type, flags);
    }
}
