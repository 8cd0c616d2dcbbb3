/*
 * Holds one documents note for a country and number type, with its title, text and language, and
 * passes it between components as six strings written in declaration order.
 */
package numero.bean;

import android.os.Parcel;
import android.os.Parcelable;
import app.model.ParcelCreator;

/** Parcelable through ParcelCreator case 2, which reads the fields in the order writeToParcel writes them. */
public class DocsNote implements Parcelable {
    public String noteId;
    public String countryId;
    public String numberType;
    public String title;
    public String text;
    public String language;

    /** NoteAdapter reads the note's text through this. */
    public String getText() {
        return text;
    }

    public static final Creator<DocsNote> CREATOR = new ParcelCreator(2);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(noteId);
        dest.writeString(countryId);
        dest.writeString(numberType);
        dest.writeString(title);
        dest.writeString(text);
        dest.writeString(language);
    }
}
