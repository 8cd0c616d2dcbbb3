/*
 * Wraps a status flag and a message from a coin-offer call as a Parcelable, with no parsing of its
 * own.
 */
package numero.bean.coins;

import android.os.Parcel;
import android.os.Parcelable;

import sdk.parcel.ModelCreator;

import v1.PathBuilder;

public class CoinOffersResponse implements Parcelable
{
    public static final Creator<CoinOffersResponse> CREATOR = new ModelCreator(27);
    public Boolean status;
    public String message;

    public final int describeContents()
    {
        return 0;
    }

    public final String toString()
    {
        return PathBuilder.concat(new StringBuilder("CoinOffersResponse{status=").append(this.status).append(", message='"), this.message, "'}");
    }

    public final void writeToParcel(Parcel parcel, int i)
    {
        // status is a nullable Boolean packed into one byte with three states: null gives 0, true
        // gives 1 and false gives 2. A reader must map 0 back to null, not to false.
        parcel.writeByte((byte) (this.status == null ? 0 : this.status.booleanValue() ? 1 : 2));
        parcel.writeString(this.message);
    }
}
