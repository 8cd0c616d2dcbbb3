/*
 * Parcelable menu entry holding a title, a target AppCategory, an icon resource, a notification
 * count and extra text.
 */
package numero.virtualmobile.pages;

import android.os.Parcel;
import android.os.Parcelable;

import numero.presenter.AppCategory;
import numero.presenter.MultiTypeParcelableCreator;

public class App implements Parcelable {
    public String title;
    public AppCategory target;
    public int iconRes;
    public int notificationCount;
    public String extraInfo;
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Values go into the parcel as title, iconRes, notificationCount, extraInfo, and CREATOR
        // has to read them back in exactly this order.
        dest.writeString(this.title);
        dest.writeInt(this.iconRes);
        dest.writeInt(this.notificationCount);
        dest.writeString(this.extraInfo);
    }

    public static final Creator<App> CREATOR = new MultiTypeParcelableCreator(0);

    @Override
    public String toString() {
        return "App{" +
                "title='" + title + '\'' +
                ", target=" + target +
                ", iconRes=" + iconRes +
                ", notificationCount=" + notificationCount +
                '}';
    }
}
