package numero.api.balance;

import app.task.ParcelCreator;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Parcels three lists in the order active, inactive, expired. CREATOR must read them back in that
 * order.
 */
public class MyVelvoVioBundleResponse implements Parcelable
{
    public static final Parcelable.Creator<MyVelvoVioBundleResponse> CREATOR = new ParcelCreator(20);

    public ArrayList active;
    public ArrayList expired;
    public ArrayList inactive;

    public MyVelvoVioBundleResponse()
    {
        active = new ArrayList<>();
        inactive = new ArrayList<>();
        expired = new ArrayList<>();
    }

    // Leaves all lists unset
    public MyVelvoVioBundleResponse(int i)
    {
    }

    @Override
    public final int describeContents()
    {
        return 0;
    }

    @Override
    public final String toString()
    {
        return "MyVelvoVioBundleResponse{active=" + this.active + ", inactive=" + this.inactive + ", expired=" + this.expired + '}';
    }

    @Override
    public final void writeToParcel(Parcel paramParcel, int paramInt)
    {
        // Lists left unset by the int constructor are written as null lists, not as empty ones.
        paramParcel.writeTypedList(this.active);
        paramParcel.writeTypedList(this.inactive);
        paramParcel.writeTypedList(this.expired);
    }
}
