/*
 * Keeps what the server returns for an uploaded document, its URL and document id, so both can be
 * parceled on to later screens.
 */
package numero.bean;

import android.os.Parcel;
import android.os.Parcelable;
import app.model.ParcelCreator;

/** Parcelable through ParcelCreator case 18, which reads the fields in the order writeToParcel writes them. */
public class UploadResponse implements Parcelable {
    public String url;
    /** The id the server gave the uploaded document; the purchase sends it back. */
    public String documentId;

    public static final Creator<UploadResponse> CREATOR = new ParcelCreator(18);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // url comes first and documentId second, and the reader must take them in that order.
        dest.writeString(url);
        dest.writeString(documentId);
    }
}
