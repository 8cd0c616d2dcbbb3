/*
 * Holds a logo URL with a hint text and a hint image URL, and passes the three strings through a
 * Parcel in a fixed order.
 */
package numero.bean.app_constants;

import android.os.Parcel;
import android.os.Parcelable;

public class AppLogo implements Parcelable {
    public String logoUrl, hint, hintImgUrl;

    @Override
    public String toString() {
        return "AppLogo{" +
                "logoUrl='" + logoUrl + '\'' +
                ", hint='" + hint + '\'' +
                ", hintImgUrl='" + hintImgUrl + '\'' +
                '}';
    }

    public static final Creator<AppLogo> CREATOR = new Creator<AppLogo>() {
        @Override
        public AppLogo createFromParcel(Parcel in) {
            return new AppLogo(in);
        }

        @Override
        public AppLogo[] newArray(int size) {
            return new AppLogo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes logoUrl, hint and hintImgUrl, and the Parcel constructor reads them back in this same
     * order, so the two methods must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(logoUrl);
        dest.writeString(hint);
        dest.writeString(hintImgUrl);
    }

    public AppLogo() {
    }

    /**
     * Because this constructor is protected, code outside the package and outside subclasses
     * rebuilds instances through CREATOR.
     */
    protected AppLogo(Parcel in) {
        logoUrl = in.readString();
        hint = in.readString();
        hintImgUrl = in.readString();
    }



}
