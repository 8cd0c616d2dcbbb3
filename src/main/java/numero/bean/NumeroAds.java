/*
 * Models an in-app promotion. It is built either from the ads_slider array of a server response
 * through sliderOf or directly from a link and an image, and is then shown in the sliders. The
 * two-argument constructor and the parcel reader mark it Online. The no-argument constructor
 * leaves mode null until a caller sets it.
 */
package numero.bean;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.ConnectionMode;

/**
 * One of the app's own promotions (the ads sliders): the image to show and the link or app action a
 * tap opens. app.model.ParcelCreator case 7 reads the same layout as CREATOR.
 */
public class NumeroAds implements Parcelable {
    public ConnectionMode mode;
    public String link;
    public String image;
    public int adType;
    /** "referral" for the local referral banner. */
    public String type;
    public int position;

    public static final Creator<NumeroAds> CREATOR = new Creator<NumeroAds>() {
        @Override
        public NumeroAds createFromParcel(Parcel in) {
            NumeroAds ads = new NumeroAds();
            // mode is not in the parcel, so every ad read back is marked Online whatever it held
            // before writing.
            ads.mode = ConnectionMode.Online;
            // Reads link, image and adType in the order writeToParcel writes them.
            ads.link = in.readString();
            ads.image = in.readString();
            ads.adType = in.readInt();
            return ads;
        }

        @Override
        public NumeroAds[] newArray(int size) {
            return new NumeroAds[size];
        }
    };

    public NumeroAds() {
    }

    /** An ad the backend sent: shown from its image online. */
    public NumeroAds(String link, String image) {
        this.mode = ConnectionMode.Online;
        this.link = link;
        this.image = image;
    }

    /** The ads of a response's "ads_slider" array (android_action, android_image); empty without one. */
    public static java.util.ArrayList<NumeroAds> sliderOf(org.json.JSONObject data) throws org.json.JSONException {
        java.util.ArrayList<NumeroAds> ads = new java.util.ArrayList<>();
        org.json.JSONArray array = data.optJSONArray("ads_slider");
        // The null check sits in the loop condition, so a missing or non-array ads_slider yields
        // an empty list instead of an exception.
        for (int i = 0; array != null && i < array.length(); i++) {
            // getJSONObject and getString throw on an item that is not an object or lacks
            // android_action or android_image. That aborts the whole list rather than skipping the
            // one item.
            org.json.JSONObject ad = array.getJSONObject(i);
            ads.add(new NumeroAds(ad.getString("android_action"), ad.getString("android_image")));
        }
        return ads;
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
