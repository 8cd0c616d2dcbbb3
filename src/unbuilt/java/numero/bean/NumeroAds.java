package numero.bean;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.ConnectionMode;
import app.model.ParcelCreator;

/** One banner of the ads sliders: the image to show and the link or app action a tap opens. Parcelable through ParcelCreator case 7. */
public class NumeroAds implements Parcelable {
    public ConnectionMode mode;
    public String link;
    public String image;
    public int adType;
    /** "referral" for the local referral banner. */
    public String type;
    public int position;

    public static final Creator<NumeroAds> CREATOR = new ParcelCreator(7);

    public NumeroAds() {
    }

    public NumeroAds(String link, String image) {
        this.link = link;
        this.image = image;
    }

    public String getLink() {
        return link;
    }

    public String getImage() {
        return image;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(link);
        dest.writeString(image);
        dest.writeInt(adType);
    }
}
