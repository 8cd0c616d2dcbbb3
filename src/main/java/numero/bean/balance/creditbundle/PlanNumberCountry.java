/*
 * Carries a country's code, flag and name as a Parcelable and does no JSON parsing of its own.
 * writeToParcel writes the three strings in the order code, flag, name, which the CREATOR side has
 * to read back identically.
 */
package numero.bean.balance.creditbundle;

import android.os.Parcel;
import android.os.Parcelable;

import sdk.parcel.ModelCreator;

import v1.PathBuilder;

public class PlanNumberCountry implements Parcelable
{
    public static final Creator<PlanNumberCountry> CREATOR = new ModelCreator(20);
    public String code;
    public String flag;
    public String name;

    public final int describeContents()
    {
        return 0;
    }

    public final String toString()
    {
        return PathBuilder.concat(new StringBuilder("PlanNumberCountry{code='").append(this.code).append("', flag='").append(this.flag).append("', name='"), this.name, "'}");
    }

    public final void writeToParcel(Parcel parcel, int i)
    {
        parcel.writeString(this.code);
        parcel.writeString(this.flag);
        parcel.writeString(this.name);
    }
}
