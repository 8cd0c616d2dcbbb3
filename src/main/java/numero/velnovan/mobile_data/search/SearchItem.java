/*
 * Holds one search-result row in Parcelable form: a title, a subtitle, a SearchType, a selectable
 * flag and two optional Parcelable payloads. header() builds a non-selectable HEADER row with an
 * empty subtitle and no payloads. writeToParcel writes the fields in a fixed order, and CREATOR is
 * the ParcelCreator built with 20, which has to read them back in that same order.
 */
package numero.velnovan.mobile_data.search;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.ParcelCreator;

import search.ui.SearchType;

public class SearchItem<C, R> implements Parcelable {

    /**
     * Android finds the creator through this public static field named CREATOR, so the name must
     * not change.
     */
    public static final Parcelable.Creator<SearchItem> CREATOR = new ParcelCreator(20);
    public String title;
    public String subtitle;
    public SearchType itemType;

    /**
     * False for header rows built by header().
     */
    public boolean selectable;

    public Parcelable payload;
    public Parcelable extraPayload;

    public SearchItem(){

    }

    @Override
    public final int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    public SearchItem(String title, String subtitle, SearchType itemType, Parcelable payload, Parcelable extraPayload, boolean selectable) {
        this.title = title;
        this.subtitle = subtitle;
        this.itemType = itemType;
        this.payload = payload;
        this.extraPayload = extraPayload;
        this.selectable = selectable;
    }

    public static SearchItem header(String title) {
        return new SearchItem(title, "", SearchType.HEADER, null, null, false);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Title, subtitle, selectable, item type and both payloads are written, in this order. Any
        // reader of the parcel must read them in the same order.
        dest.writeString(this.title); dest.writeString(this.subtitle);
        dest.writeBoolean(this.selectable);
        // The enum goes through writeSerializable, so readers must use readSerializable and cast
        // the result back to SearchType.
        dest.writeSerializable(this.itemType);
        dest.writeParcelable(this.payload, flags); dest.writeParcelable(this.extraPayload, flags);
    }
}
