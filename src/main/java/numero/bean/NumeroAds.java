package numero.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One of the app's own promotions: the image to show and the link a tap opens. Provisional: the
 * data foundation's bean (src/unbuilt) with the members the pagers use, until that bean is in the
 * build.
 */
public class NumeroAds implements Parcelable {
    public String link;
    public String image;

    public static final Creator<NumeroAds> CREATOR = new Creator<NumeroAds>() {
        @Override
        public NumeroAds createFromParcel(Parcel in) {
            NumeroAds ads = new NumeroAds();
            ads.link = in.readString();
            ads.image = in.readString();
            return ads;
        }

        @Override
        public NumeroAds[] newArray(int size) {
            return new NumeroAds[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(link);
        dest.writeString(image);
    }
}
