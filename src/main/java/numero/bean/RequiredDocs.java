/*
 * Groups three lists of document rules, file rules and notes. These are written to a Parcel as
 * typed lists in that order, so each list must hold Parcelable elements.
 */
package numero.bean;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.ParcelCreator;

import java.util.ArrayList;

public class RequiredDocs implements Parcelable {
    public static final Creator<RequiredDocs> CREATOR = new ParcelCreator(8);
    public ArrayList docsRules;
    public ArrayList fileRules;
    public ArrayList notes;

    public int describeContents() {
        return 0;
    }

    public String toString() {
        return "RequiredDocs{docsRules=" + this.docsRules + ", fileRules=" + this.fileRules + ", notes=" + this.notes + '}';
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.docsRules);
        dest.writeTypedList(this.fileRules);
        dest.writeTypedList(this.notes);
    }
}
