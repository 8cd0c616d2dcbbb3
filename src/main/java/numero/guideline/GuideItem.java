/*
 * Holds three Android resource ids for one guide page, a title, a message and an image, and makes
 * them Parcelable so a page can travel in a Bundle. The three ints are written and read in the
 * same fixed order: title, message, image.
 */
package numero.guideline;

import android.os.Parcel;
import android.os.Parcelable;

public class GuideItem implements Parcelable {
    public int titleRes;
    public int msgRes;
    public int imgRes;

    /**
     * Fields default to 0 until set, and 0 is never a valid resource id.
     */
    public GuideItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.titleRes);
        dest.writeInt(this.msgRes);
        dest.writeInt(this.imgRes);
    }

    @Override
    public String toString() {
        return "GuideItem{" +
                "titleRes=" + titleRes +
                ", msgRes=" + msgRes +
                ", imgRes=" + imgRes +
                '}';
    }

    public static final Creator<GuideItem> CREATOR = new Creator<GuideItem>() {
        public GuideItem createFromParcel(Parcel in) {
            GuideItem p = new GuideItem();
            p.titleRes = in.readInt();
            p.msgRes = in.readInt();
            p.imgRes = in.readInt();
            return p;
        }

        public GuideItem[] newArray(int size) {
            return new GuideItem[size];
        }
    };
}
