/*
 * Describes one country covered by a calling bundle, with per-country minute counts and rates. It
 * is built from JSON by the static parseList and parseCountry and carried between components as a
 * Parcelable. parseList maps each array element through parseCountry, which accepts alternative
 * key names for most fields and prefers the first spelling when both exist. dialPrefix is not set
 * by either parser and only travels through the parcel.
 */
package numero.bean.balance.creditbundle;

import android.os.Parcel;
import android.os.Parcelable;

import sdk.parcel.ModelCreator;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import v1.PathBuilder;

public class SupportedCountry implements Parcelable
{
    public static final Creator<SupportedCountry> CREATOR = new ModelCreator(21);
    public String name;
    public String code;
    public String flag;
    public String dialPrefix;
    public String minutes;
    public String landlineMin;
    public String mobileMin;
    public String mobileRates;
    public String landlineRates;

    /**
     * Returns null rather than an empty list when the array is null or has no elements, so callers
     * must null-check. An element that is not a JSON object makes getJSONObject throw, which
     * aborts the whole list.
     */
    public static ArrayList parseList(JSONArray jSONArray) throws JSONException
    {
        if (jSONArray == null || jSONArray.length() == 0)
        {
            return null;
        }
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < jSONArray.length(); i++)
        {
            arrayList.add(parseCountry(jSONArray.getJSONObject(i)));
        }
        return arrayList;
    }

    public static SupportedCountry parseCountry(JSONObject jsonObject) throws JSONException
    {
        SupportedCountry supportedCountry;
        supportedCountry = new SupportedCountry();
        // Each field checks a primary key and then a fallback. For example, if both landline_min
        // "30" and landline_minutes "20" are present, landlineMin becomes "30".
        if (jsonObject.has("landline_min"))
        {
            supportedCountry.landlineMin = jsonObject.getString("landline_min");
        }
        else if (jsonObject.has("landline_minutes"))
        {
            supportedCountry.landlineMin = jsonObject.getString("landline_minutes");
        }
        if (jsonObject.has("mobile_rates"))
        {
            supportedCountry.mobileRates = jsonObject.getString("mobile_rates");
        }
        if (jsonObject.has("landline_rates"))
        {
            supportedCountry.landlineRates = jsonObject.getString("landline_rates");
        }
        if (jsonObject.has("mobile_min"))
        {
            supportedCountry.mobileMin = jsonObject.getString("mobile_min");
        }
        else if (jsonObject.has("mobile_minutes"))
        {
            supportedCountry.mobileMin = jsonObject.getString("mobile_minutes");
        }
        if (jsonObject.has("name"))
        {
            supportedCountry.name = jsonObject.getString("name");
        }
        else if (jsonObject.has("country_name"))
        {
            supportedCountry.name = jsonObject.getString("country_name");
        }
        if (jsonObject.has("code"))
        {
            supportedCountry.code = jsonObject.getString("code");
        }
        else if (jsonObject.has("phone_code"))
        {
            supportedCountry.code = jsonObject.getString("phone_code");
        }
        // iso2 is checked after the code/phone_code pair and overwrites it. For
        // {"phone_code":"44","iso2":"GB"}, code ends up "GB".
        if (jsonObject.has("iso2"))
        {
            supportedCountry.code = jsonObject.getString("iso2");
        }
        if (jsonObject.has("flag"))
        {
            supportedCountry.flag = jsonObject.getString("flag");
        }
        else if (jsonObject.has("country_flag"))
        {
            supportedCountry.flag = jsonObject.getString("country_flag");
        }
        // Only this read is wrapped in try/catch. A failure in any other getter propagates out of
        // parseCountry and on through parseList.
        if (jsonObject.has("minutes"))
        {
            try
            {
                supportedCountry.minutes = jsonObject.getString("minutes");
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }

        return supportedCountry;
    }

    public final int describeContents()
    {
        return 0;
    }

    public final String toString()
    {
        return PathBuilder.concat(new StringBuilder("SupportedCountry{name='").append(this.name).append("', code='").append(this.code).append("', flag='").append(this.flag).append("', minutes='").append(this.minutes).append("', landlineMin='").append(this.landlineMin).append("', mobileMin='"), this.mobileMin, "'}");
    }

    /**
     * Writes all nine strings in declaration order; a reader must follow the same order.
     */
    public final void writeToParcel(Parcel parcel, int i)
    {
        parcel.writeString(this.name);
        parcel.writeString(this.code);
        parcel.writeString(this.flag);
        parcel.writeString(this.dialPrefix);
        parcel.writeString(this.minutes);
        parcel.writeString(this.landlineMin);
        parcel.writeString(this.mobileMin);
        parcel.writeString(this.mobileRates);
        parcel.writeString(this.landlineRates);
    }

    public String getName()
    {
        return name;
    }

    public String getFlag()
    {
        return flag;
    }

    public String getMinutes()
    {
        return minutes;
    }

    public String getMobileMin()
    {
        return mobileMin;
    }

    public String getLandlineMin()
    {
        return landlineMin;
    }
}
