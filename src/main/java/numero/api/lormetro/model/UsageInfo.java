/*
 * One usage entry: a key, a title, a description, a code and whether it is unlimited, made
 * Parcelable.
 */
package numero.api.lormetro.model;

import android.os.Parcel;
import android.os.Parcelable;
import app.parcel.TypedParcelCreator;

/** Parcelable through TypedParcelCreator case 19, which reads the fields in the order writeToParcel writes them. */
public class UsageInfo implements Parcelable {
    public String key;
    public String title;
    public String description;
    public String code;
    public boolean unlimited;

    public static final Creator<UsageInfo> CREATOR = new TypedParcelCreator(19);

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
        // The boolean goes as one byte, 1 for true and 0 for false, after the four strings; the
        // creator must read it back the same way.
        dest.writeByte((byte) (unlimited ? 1 : 0));
    }
}
