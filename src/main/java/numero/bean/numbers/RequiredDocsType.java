/*
 * Pairs the required-documents text with an address type and parcels the two strings in that
 * order, which MultiTypeParcelCreator case 14 must read back the same way; either string may be
 * null, since writeString accepts null.
 */
package numero.bean.numbers;

import android.os.Parcel;
import android.os.Parcelable;
import app.documents.ui.MultiTypeParcelCreator;

/** Parcelable through MultiTypeParcelCreator case 14, which reads the fields in the order writeToParcel writes them. */
public class RequiredDocsType implements Parcelable {
    public String requiredDocsString;
    public String addressType;

    public static final Creator<RequiredDocsType> CREATOR = new MultiTypeParcelCreator(14);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(requiredDocsString);
        dest.writeString(addressType);
    }
}
