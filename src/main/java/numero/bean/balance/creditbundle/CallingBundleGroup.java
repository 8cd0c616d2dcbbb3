/*
 * Holds one group of calling bundles, filled from a server JSON object by readFromJson and passed
 * between Android components as a Parcelable. readFromJson copies each known key only when it is
 * present. It hands country entries to SupportedCountry.parseList, each bundle element to
 * VelvoVioBundle.parseJson and the custom offer to CallingCustomOffer.parseJson. writeToParcel
 * flattens the same fields, including the nested lists and offer, in a fixed order that the
 * CREATOR side has to mirror.
 */
package numero.bean.balance.creditbundle;

import android.os.Parcel;
import android.os.Parcelable;

import sdk.parcel.ModelCreator;

import java.util.ArrayList;

import numero.bean.balance.CustomOffer.CallingCustomOffer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CallingBundleGroup implements Parcelable
{
    public static final Creator<CallingBundleGroup> CREATOR = new ModelCreator(17);
    public String id;
    public String title;
    public String slug;
    public String description;
    public ArrayList supportedCountries;
    public ArrayList bundles;
    public CallingCustomOffer customOffer;

    /**
     * Every key is optional, and a missing key leaves its field as it was. Calling this twice on
     * one instance therefore keeps older values for keys absent the second time, except bundles,
     * which is rebuilt. A value of the wrong type makes its getter throw, which stops parsing with
     * the earlier fields already set.
     */
    public final void readFromJson(JSONObject obj) throws JSONException
    {
        VelvoVioBundle bundle;
        JSONArray jsonArray;
        JSONObject jsonObject;
        int i;
        if (obj.has("id"))
        {
            this.id = obj.getString("id");
        }
        if (obj.has("title"))
        {
            this.title = obj.getString("title");
        }
        if (obj.has("slug"))
        {
            this.slug = obj.getString("slug");
        }
        if (obj.has("description"))
        {
            this.description = obj.getString("description");
        }
        if (obj.has("supported_countries"))
        {
            // parseList returns null for an empty array, so supportedCountries can be null even
            // when the key is present.
            this.supportedCountries = SupportedCountry.parseList(obj.getJSONArray("supported_countries"));
        }
        if (obj.has("bundles"))
        {
            jsonArray = obj.getJSONArray("bundles");
            // A fresh list replaces any earlier one, so bundles ends up holding exactly the
            // array's elements, in array order.
            this.bundles = new ArrayList();
            for (i = 0; i < jsonArray.length(); i++)
            {
                jsonObject = jsonArray.getJSONObject(i);
                bundle = new VelvoVioBundle();
                bundle.parseJson(jsonObject);
                this.bundles.add(bundle);
            }
        }
        if (obj.has("custom_offer"))
        {
            jsonObject = obj.getJSONObject("custom_offer");
            CallingCustomOffer callingCustomOffer = new CallingCustomOffer();
            callingCustomOffer.parseJson(jsonObject);
            this.customOffer = callingCustomOffer;
        }
    }


    public final int describeContents()
    {
        return 0;
    }

    public final String toString()
    {
        return "CallingBundleGroup{id='" + this.id + "', title='" + this.title + "', slug='" + this.slug + "', description='" + this.description + "', supportedCountries=" + this.supportedCountries + ", bundles=" + this.bundles + ", customOffer=" + this.customOffer + '}';
    }

    /**
     * The fields are written in the sequence id, title, description, slug, countries, bundles,
     * offer. Any reader must take them in exactly that sequence, or every later value shifts.
     */
    public final void writeToParcel(Parcel parcel, int i)
    {
        parcel.writeString(this.id);
        parcel.writeString(this.title);
        parcel.writeString(this.description);
        parcel.writeString(this.slug);
        parcel.writeTypedList(this.supportedCountries);
        parcel.writeTypedList(this.bundles);
        parcel.writeParcelable(this.customOffer, i);
    }
}
