/*
 * Holds a first-time gift's amount and whether it was taken. CoinCenter carries it as a nested
 * Parcelable.
 */
package numero.bean.coins;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel4.ParcelCreator;

public class FirstTimeGift implements Parcelable
{
    public static final Creator<FirstTimeGift> CREATOR = new ParcelCreator(0);

    public String amount;
    public Boolean taken;

    @Override
    public final int describeContents()
    {
        return 0;
    }

    @Override
    public final String toString()
    {
        return "FirstTimeGift{amount=" + amount + ", taken=" + taken + '}';
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i)
    {
        parcel.writeString(this.amount);
        // taken uses the same three-state byte as CoinOffersResponse.status: null gives 0, true
        // gives 1 and false gives 2.
        parcel.writeByte((byte) (this.taken == null ? 0 : this.taken ? 1 : 2));
    }
}
