/*
 * Wraps the help desk category list and a status flag for passing between screens. writeToParcel
 * writes the list and then one byte for status, the order in which MultiTypeParcelCreator case 15
 * reads them.
 */
package numero.support.category;

import android.os.Parcel;
import android.os.Parcelable;
import app.documents.ui.MultiTypeParcelCreator;
import java.util.ArrayList;
import numero.support.HelpDeskCategory;

/** Parcelable through MultiTypeParcelCreator case 15, which reads the fields in the order writeToParcel writes them. */
public class HelpDeskData implements Parcelable {
    public ArrayList<HelpDeskCategory> categories;
    public boolean status;

    public static final Creator<HelpDeskData> CREATOR = new MultiTypeParcelCreator(15);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a -1 length marker, so the reader can tell it apart from an
        // empty list.
        dest.writeTypedList(categories);
        dest.writeByte((byte) (status ? 1 : 0));
    }
}
