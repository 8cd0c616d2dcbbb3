/*
 * Extends VelvoVioBundle with state for a bundle the user already holds: account id, balance,
 * status, rebuy and local-number flags, and a credit type. parseJson lets the parent parse first,
 * then reads each of its own fields inside a separate try block. That way one bad or missing key
 * is logged and skipped without stopping the rest. writeToParcel likewise appends these fields
 * after the parent's block.
 */
package numero.bean.balance.creditbundle;

import android.os.Parcel;
import android.os.Parcelable;

import sdk.parcel.ModelCreator;

import org.json.JSONException;
import org.json.JSONObject;

public class MyCreditBundle extends VelvoVioBundle implements Parcelable
{
    public static final Creator<MyCreditBundle> CREATOR = new ModelCreator(19);
    public String idAccount;
    public String balance;
    public String status;
    public boolean needLocalNumber;
    public boolean canReBuy;
    public boolean fromBundle;
    public String velvoVioType;

    @Override
    public final void parseJson(JSONObject obj)
    {
        // The parent fields are filled first, and the subclass keys below are then read from the
        // same object.
        super.parseJson(obj);

        // id_account and balance are read without a has() check. A missing key throws, prints the
        // trace and leaves the field unchanged rather than failing the whole parse.
        try
        {
            this.idAccount = obj.getString("id_account");
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        try
        {
            this.balance = obj.getString("balance");
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        if (obj.has("status"))
        {
            try
            {
                this.status = obj.getString("status");
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }

        if (obj.has("from_bundle"))
        {
            try
            {
                // The value is read as a string and compared with "1". "1" gives true, while "0",
                // "true" or any other text gives false.
                this.fromBundle = obj.getString("from_bundle").equalsIgnoreCase("1");
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }

        if (obj.has("rebuy"))
        {
            try
            {
                // Unlike from_bundle, this flag is read with getBoolean. A value that cannot be
                // taken as a boolean throws, is logged, and leaves canReBuy as it was.
                this.canReBuy = obj.getBoolean("rebuy");
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }

        if (obj.has("call_credit_type"))
        {
            try
            {
                this.velvoVioType = obj.getString("call_credit_type");
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }

        if (obj.has("need_local_number"))
        {
            try
            {
                // Uses the same "1"-means-true string test as from_bundle.
                this.needLocalNumber = obj.getString("need_local_number").equalsIgnoreCase("1");
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
    }


    public final int describeContents()
    {
        return 0;
    }

    public final String toString()
    {
        return "MyCreditBundle{idAccount='" + this.idAccount + "', balance='" + this.balance + "', status='" + this.status + "', needLocalNumber=" + this.needLocalNumber + ", canReBuy=" + this.canReBuy + ", fromBundle=" + this.fromBundle + "} " + super.toString();
    }

    /**
     * The parent writes its block first and these fields follow. The four strings come before the
     * three flags, and each flag is stored as one byte, 1 for true and 0 for false.
     */
    public final void writeToParcel(Parcel parcel, int i)
    {
        super.writeToParcel(parcel, i);
        parcel.writeString(this.idAccount);
        parcel.writeString(this.balance);
        parcel.writeString(this.status);
        parcel.writeString(this.velvoVioType);
        parcel.writeByte((byte) (this.needLocalNumber ? 1 : 0));
        parcel.writeByte((byte) (this.canReBuy ? 1 : 0));
        parcel.writeByte((byte) (this.fromBundle ? 1 : 0));
    }

    public MyCreditBundle(Parcel parcel)
    {
        super(parcel);
    }

    public MyCreditBundle()
    {
    }

    public String getBalance()
    {
        return balance;
    }

    public String getStatus()
    {
        return status;
    }

    public boolean canReBuy()
    {
        return canReBuy;
    }

    public boolean isFromBundle()
    {
        return fromBundle;
    }
}
