/*
 * Holds a data package's days, quota, unit and supported country as strings, filled from JSON and
 * carried across Parcels in a fixed field order.
 */
package numero.api.bundle;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel3.ParcelCreators;

import org.json.JSONException;
import org.json.JSONObject;

public class DataPackage implements Parcelable
{
    public static final Parcelable.Creator<DataPackage> CREATOR = new ParcelCreators<>(20);

    public String days;
    public String quota;
    public String supportedCountry;
    public String unit;

    public final void fromJson(JSONObject json) throws JSONException {
        // Each field is copied only when its key is present and non-null, so an absent key keeps
        // the field's earlier value. A non-string value is turned into text by getString.
        if (json.has("days") && !json.isNull("days")) {
            this.days = json.getString("days");
        }if (json.has("unit") && !json.isNull("unit")) {
            this.unit = json.getString("unit");
        }if (json.has("quota") && !json.isNull("quota")) {
            this.quota = json.getString("quota");
        }if (json.has("supported_country") && !json.isNull("supported_country")) {
            this.supportedCountry = json.getString("supported_country");
        }
    }

    public final Double getQuotaAsDouble()
    {
        double d;
        try
        {
            // "1.5" gives 1.5. A null quota (NullPointerException) or text such as "5GB"
            // (NumberFormatException) gives 0.0, so the result is never null.
            d = Double.parseDouble(this.quota);
        }
        catch (NumberFormatException | NullPointerException e)
        {
            e.printStackTrace();
            d = 0.0D;
        }
        return d;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString()
    {
        return "DataPackage{days='" + this.days + '\'' + ", quota='" + this.quota + '\'' + ", unit='" + this.unit + '\'' + ", supportedCountry='" + this.supportedCountry + '\'' + '}';
    }

    @Override
    public final void writeToParcel(Parcel paramParcel, int paramInt)
    {
        // Written as days, quota, unit, supportedCountry, which differs from the order fromJson
        // reads them. CREATOR must follow this order.
        paramParcel.writeString(this.days);
        paramParcel.writeString(this.quota);
        paramParcel.writeString(this.unit);
        paramParcel.writeString(this.supportedCountry);
    }
}
