/*
 * Carries one notification setting (title, numeric type, enabled flag and a list of action
 * strings) and can pass it through an Android Parcel. writeToParcel and the Parcel constructor
 * must keep the same field order, and CREATOR rebuilds instances on the receiving side.
 */
package numero.notifications;

import android.os.Parcel;
import android.os.Parcelable;

import text.TextJoiner;

import creators.LandingItemCreator;

import java.util.ArrayList;

public class NotificationSettingItem implements Parcelable {
    public String title;
    public int type;
    public boolean enabled;
    /**
     * Raw list, but it is written with writeStringList and read back with createStringArrayList,
     * so it is expected to hold strings.
     */
    public ArrayList actions;

    public NotificationSettingItem() {
    }

    /**
     * Reads fields in the exact order writeToParcel writes them: title, type, enabled as one byte, then
     * the action strings. Reordering either side misreads every later field.
     */
    public NotificationSettingItem(Parcel in) {
        title = in.readString();
        type = in.readInt();
        enabled = in.readByte() != 0;
        actions = in.createStringArrayList();
    }

    @Override
    public String toString() {
        return "NotificationSettingItem{" +
                "title='" + title + '\'' +
                ", type=" + TextJoiner.typeName(type) +
                ", enabled=" + enabled +
                ", actions=" + actions +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeInt(type);
        // Parcel has no boolean writer here, so the flag travels as one byte: 1 for true and 0 for
        // false, matching the != 0 test when reading.
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeStringList(actions);
    }

    /**
     * Android unparceling looks up this public static field by the name CREATOR, so it must keep
     * this name and stay static.
     */
    public static final Creator<NotificationSettingItem> CREATOR = new LandingItemCreator(9);
}
