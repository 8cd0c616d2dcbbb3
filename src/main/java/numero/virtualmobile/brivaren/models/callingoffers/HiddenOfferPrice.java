/*
 * Holds an id and two prices kept as the strings the server sends, exposed read-only through
 * getters. The Parcel constructor and writeToParcel both handle the id, the new price and the old
 * price in that order, so a new field has to go into both at the same position.
 */
package numero.virtualmobile.brivaren.models.callingoffers;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.parcel2.TypedParcelCreator;

/** The price of a calling bundle under a hidden offer (read with Gson); any unlisted case of the creator reads one. Parcelable through TypedParcelCreator case 29, which calls the Parcel constructor. */
public class HiddenOfferPrice implements Parcelable {
    public String id;
    /**
     * Gson fills newPrice from the JSON key "new_price" and oldPrice from "old_price", so renaming
     * the fields does not change the keys.
     */
    @SerializedName("new_price")
    private String newPrice;
    @SerializedName("old_price")
    private String oldPrice;

    public static final Creator<HiddenOfferPrice> CREATOR = new TypedParcelCreator(29);

    public HiddenOfferPrice() {
    }

    public HiddenOfferPrice(Parcel in) {
        id = in.readString();
        newPrice = in.readString();
        oldPrice = in.readString();
    }

    /**
     * Returned unparsed, so any number formatting is left to the caller; it is null when the key
     * was missing.
     */
    public String getNewPrice() {
        return newPrice;
    }

    public String getOldPrice() {
        return oldPrice;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(newPrice);
        dest.writeString(oldPrice);
    }
}
