/*
 * Text block for a service: a display line, two markdown strings, a localization key and a
 * language code. Nothing here parses them; callers fill the public fields, which writeToParcel
 * writes in declaration order.
 */
package numero.bean.ding;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.TypedParcelCreator;

public class Descriptions implements Parcelable {

    public String displayText, descriptionMarkdown, readMoreMarkdown, localizationKey, languageCode;

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Descriptions> CREATOR = new TypedParcelCreator(20);

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Exactly five strings are written, so the reading side must take five strings in this
        // same order.
        dest.writeString(this.displayText);
        dest.writeString(this.descriptionMarkdown);
        dest.writeString(this.readMoreMarkdown);
        dest.writeString(this.localizationKey);
        dest.writeString(this.languageCode);
    }

    @Override
    public String toString() {
        return "Descriptions{" +
                "displayText='" + displayText + '\'' +
                ", descriptionMarkdown='" + descriptionMarkdown + '\'' +
                ", readMoreMarkdown='" + readMoreMarkdown + '\'' +
                ", localizationKey='" + localizationKey + '\'' +
                ", languageCode='" + languageCode + '\'' +
                '}';
    }
}
