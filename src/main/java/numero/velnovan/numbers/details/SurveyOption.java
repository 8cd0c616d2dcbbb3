/*
 * Holds one survey option's id and text, and carries both across a Parcel as two strings.
 */
package numero.velnovan.numbers.details;

import android.os.Parcel;
import android.os.Parcelable;
import sdk.parcel.ModelCreator;

/** Parcelable through ModelCreator case 22, which reads the fields in the order writeToParcel writes them. */
public class SurveyOption implements Parcelable {
    public String id;
    public String text;

    public static final Creator<SurveyOption> CREATOR = new ModelCreator(22);

    /**
     * Leaves id and text null.
     */
    public SurveyOption() {
    }

    /** An option of a number's survey, as CheckedNumberDetails reads it. */
    public SurveyOption(String id, String text) {
        this.id = id;
        this.text = text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The id is written before the text, and the reader must follow that order.
        dest.writeString(id);
        dest.writeString(text);
    }
}
