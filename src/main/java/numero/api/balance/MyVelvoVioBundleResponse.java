/*
 * Holds credit bundles split into active, inactive and expired lists and carries them across
 * Android Parcels. writeToParcel writes the three typed lists in the order active, inactive,
 * expired, and CREATOR reads them back in that same order through MyCreditBundle.CREATOR. The two
 * orders must stay matched, or lists swap or fail to read.
 */
package numero.api.balance;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import numero.bean.balance.creditbundle.MyCreditBundle;

public class MyVelvoVioBundleResponse implements Parcelable
{
    public static final Parcelable.Creator<MyVelvoVioBundleResponse> CREATOR = new Parcelable.Creator<MyVelvoVioBundleResponse>() {
        @Override
        public MyVelvoVioBundleResponse createFromParcel(Parcel in) {
            // The int constructor skips creating empty lists, because createTypedArrayList builds
            // each list. A list written as null comes back as null, not empty.
            MyVelvoVioBundleResponse response = new MyVelvoVioBundleResponse(0);
            response.active = in.createTypedArrayList(MyCreditBundle.CREATOR);
            response.inactive = in.createTypedArrayList(MyCreditBundle.CREATOR);
            response.expired = in.createTypedArrayList(MyCreditBundle.CREATOR);
            return response;
        }

        @Override
        public MyVelvoVioBundleResponse[] newArray(int size) {
            return new MyVelvoVioBundleResponse[size];
        }
    };

    /**
     * Raw lists: elements must be MyCreditBundle, because writeTypedList and CREATOR read them
     * with MyCreditBundle.CREATOR and the getters return them as that type.
     */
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
        paramParcel.writeTypedList(this.active);
        paramParcel.writeTypedList(this.inactive);
        paramParcel.writeTypedList(this.expired);
    }

    public ArrayList<MyCreditBundle> getActive()
    {
        return active;
    }

    public ArrayList<MyCreditBundle> getExpired()
    {
        return expired;
    }
}
