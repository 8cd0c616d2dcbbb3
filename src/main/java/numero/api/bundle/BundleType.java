/*
 * Names the bundle kinds, each paired with a type string, and parcels a constant as its ordinal
 * followed by that string.
 */
package numero.api.bundle;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel3.ParcelCreators;

public enum BundleType implements Parcelable
{
    Business("B_Business"), Expat("B_Expat"), Travel("B_travel"), Local("B_Local"), Offer("B_Offer")
    , Passport_Lite("B_Passport_Lite"), Passport_Pro("B_Passport_Pro");

    private String type;

    private BundleType(String type){this.type=type;
    }

    public static final Parcelable.Creator<BundleType> CREATOR = new ParcelCreators<>(19);

    /**
     * Enum constants are single shared instances, so this changes the string for every use of that
     * constant for the rest of the process.
     */
    public static void setType(BundleType bundleType, String type) {
        bundleType.type = type;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public final String getType() {
        return this.type;
    }

    @Override
    public final void writeToParcel(Parcel paramParcel, int paramInt)
    {
        // The ordinal is written, so reordering or inserting constants changes what an already
        // written parcel decodes to.
        paramParcel.writeInt(ordinal());
        paramParcel.writeString(this.type);
    }
}
