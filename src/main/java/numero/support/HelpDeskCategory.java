/*
 * Holds one help-desk category record in public fields and flattens it into an Android Parcel.
 * toString prints every field. writeToParcel fixes the byte layout that the CREATOR object's
 * reading side has to follow field by field. The nullable catOrder gets a presence byte so that
 * null survives the round trip.
 */
package numero.support;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel2.TypedParcelCreator;

public class HelpDeskCategory implements Parcelable {

    public String id;
    public String name;
    /**
     * Boxed so that it can be null; writeToParcel encodes that case with a flag byte instead of an
     * int.
     */
    public Integer catOrder;
    public String autoassign;
    public String type;
    public String priority;
    public String language;
    public String parentId;
    public String translations;

    public HelpDeskCategory() {

    }

    @Override
    public final String toString() {
        return "HelpDeskCategory{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", catOrder=" + catOrder +
                ", autoassign='" + autoassign + '\'' +
                ", type='" + type + '\'' +
                ", priority='" + priority + '\'' +
                ", language='" + language + '\'' +
                ", parentId=" + parentId +
                ", translations=" + translations +
                '}';
    }

    /**
     * Parcel reading is handed to this shared creator; it has to consume fields in the exact order
     * writeToParcel emits them.
     */
    public static final Creator<HelpDeskCategory> CREATOR = new TypedParcelCreator(27);

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        // A 0 byte means null and nothing more is written; otherwise 1 is followed by the int. For
        // example catOrder 5 writes byte 1 then int 5, and null writes only byte 0.
        if (catOrder == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(catOrder);
        }
        // The remaining strings follow the flag, so reordering any write here changes the layout
        // the reader expects.
        dest.writeString(autoassign);
        dest.writeString(type);
        dest.writeString(priority);
        dest.writeString(language);
        dest.writeString(parentId);
        dest.writeString(translations);
    }
}
