/*
 * Holds a coin value and the coins newly added, both as strings, and passes them between
 * components as a Parcelable.
 */
package numero.bean.coins;

import android.os.Parcel;
import android.os.Parcelable;

import sdk.parcel.ModelCreator;

import v1.PathBuilder;

public class EarnedCoin implements Parcelable
{
    public static final Creator<EarnedCoin> CREATOR = new ModelCreator(29);
    public String coinsValue;
    public String newCoinsAdded;

    public final int describeContents()
    {
        return 0;
    }

    public final String toString()
    {
        return PathBuilder.concat(new StringBuilder("CoisResponse{coinsValue='").append(this.coinsValue).append("', newCcoinsAdded='"), this.newCoinsAdded, "'}");
    }

    /**
     * Writes coinsValue and then newCoinsAdded, and the reader must take them in that order.
     */
    public final void writeToParcel(Parcel parcel, int i)
    {
        parcel.writeString(this.coinsValue);
        parcel.writeString(this.newCoinsAdded);
    }
}
