/*
 * Describes a data package bought with coins: its coin price, its price before discount, the days
 * the discount has left, and details such as quota, unit, validity, eSIM id, service type and
 * operators. It only carries values. It parses nothing and is passed between components as a
 * Parcelable.
 */
package numero.bean.coins;

import android.os.Parcel;
import android.os.Parcelable;

import sdk.parcel.ModelCreator;

import v1.PathBuilder;

public class CoinsDataPackage implements Parcelable
{
    public static final Creator<CoinsDataPackage> CREATOR = new ModelCreator(28);
    public int coins;
    public int coinsBeforeDiscount;
    public int discountLeftDays;
    public String packageId;
    public String name;
    public String quota;
    public String unit;
    public String validity;
    public String esimId;
    public String serviceType;
    public String operators;

    public final int describeContents()
    {
        return 0;
    }

    public final String toString()
    {
        return PathBuilder.concat(new StringBuilder("CoinsDataPackage{coins=").append(this.coins).append(", coinsBeforeDiscount=").append(this.coinsBeforeDiscount).append(", discountLeftDays=").append(this.discountLeftDays).append(", packageId='").append(this.packageId).append("', name='").append(this.name).append("', quota='").append(this.quota).append("', unit='").append(this.unit).append("', validity='").append(this.validity).append("', esimId='").append(this.esimId).append("', serviceType='").append(this.serviceType).append("', operators='"), this.operators, "'}");
    }

    /**
     * The three int fields go first, then the eight strings in declaration order. The CREATOR side
     * has to consume them in this same order.
     */
    public final void writeToParcel(Parcel parcel, int i)
    {
        parcel.writeInt(this.coins);
        parcel.writeInt(this.coinsBeforeDiscount);
        parcel.writeInt(this.discountLeftDays);
        parcel.writeString(this.packageId);
        parcel.writeString(this.name);
        parcel.writeString(this.quota);
        parcel.writeString(this.unit);
        parcel.writeString(this.validity);
        parcel.writeString(this.esimId);
        parcel.writeString(this.serviceType);
        parcel.writeString(this.operators);
    }
}
