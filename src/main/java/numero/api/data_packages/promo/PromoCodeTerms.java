/*
 * Holds a title and description for promo terms; fromJson builds it from JSON, and writeToParcel
 * writes the two strings in that order.
 */
package numero.api.data_packages.promo;

import android.os.Parcel;
import android.os.Parcelable;

import sdk.parcel.ModelCreator;

import org.json.JSONObject;

public class PromoCodeTerms implements Parcelable {

    public PromoCodeTerms() {
    }

    public static final Creator<PromoCodeTerms> CREATOR = new ModelCreator(11);
    public String title;
    public String description;

    public static PromoCodeTerms fromJson(JSONObject json){
        PromoCodeTerms obj = new PromoCodeTerms();

        // optString does not throw, so a missing key gives an empty string rather than an
        // exception, and both fields are set after this.
        obj.title = json.optString("title");
        obj.description = json.optString("description");

        return obj;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(description);
    }
}
