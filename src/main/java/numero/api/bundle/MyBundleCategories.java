/*
 * Groups bundles into active, expired and not-active lists and carries the three lists across
 * Parcels as typed lists.
 */
package numero.api.bundle;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel3.ParcelCreators;

import java.util.ArrayList;

public class MyBundleCategories implements Parcelable
{
    public static final Parcelable.Creator<MyBundleCategories> CREATOR = new ParcelCreators<>(22);

    /**
     * None of the lists is created here, so a new instance holds nulls, which writeTypedList
     * writes as null markers. Each list's elements must share the type the reader expects.
     */
    public ArrayList myActiveBundles;
    public ArrayList myExpiredBundles;
    public ArrayList myNotActiveBundles;

    @Override
    public final int describeContents()
    {
        return 0;
    }

    @Override
    public final String toString()
    {
        return "MyBundleCategories{myActiveBundles=" + this.myActiveBundles + ", myExpiredBundles=" + this.myExpiredBundles + ", myNotActiveBundles=" + this.myNotActiveBundles + '}';
    }

    @Override
    public final void writeToParcel(Parcel paramParcel, int paramInt)
    {
        // Order is active, expired, not active, which differs from MyVelvoVioBundleResponse.
        // CREATOR must match this order.
        paramParcel.writeTypedList(this.myActiveBundles);
        paramParcel.writeTypedList(this.myExpiredBundles);
        paramParcel.writeTypedList(this.myNotActiveBundles);
    }
}
