/*
 * Holds a display entry of key, title, description and code, plus an int iconResId, and writes
 * them into a Parcel as four strings followed by one int.
 */
package numero.api.lormetro.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.TypedParcelCreator;

public class CodeInfo implements Parcelable {
    public String key;
    public String title;
    public String description;
    public String code;
    public int iconResId;

    public CodeInfo() {
    }

    public static final Creator<CodeInfo> CREATOR = new TypedParcelCreator(7);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(code);
        // iconResId is a primitive, so it is always written, as 0 when unset, while the string
        // fields may go out as null.
        dest.writeInt(iconResId);
    }

    @Override
    public String toString() {
        return "CodeInfo{" +
                "key='" + key + '\'' +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", code='" + code + '\'' +
                ", iconResId=" + iconResId +
                '}';
    }
}
