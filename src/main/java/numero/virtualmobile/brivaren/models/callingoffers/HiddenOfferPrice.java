package numero.virtualmobile.brivaren.models.callingoffers;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel2.TypedParcelCreator;

/** The price of a calling bundle under a hidden offer (read with Gson); any unlisted case of the creator reads one. Parcelable through TypedParcelCreator case 29, which calls the Parcel constructor. */
public class HiddenOfferPrice implements Parcelable {
    public String id;

    public static final Creator<HiddenOfferPrice> CREATOR = new TypedParcelCreator(29);

    public HiddenOfferPrice() {
    }

    public HiddenOfferPrice(Parcel in) {
        id = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
    }
}
