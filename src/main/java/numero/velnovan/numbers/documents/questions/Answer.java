/*
 * Holds one reply for the rule named by ruleId, as text, an image Uri or both, and travels between
 * components as a Parcelable built through CREATOR.
 */
package numero.velnovan.numbers.documents.questions;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import app.documents.ui.MultiTypeParcelCreator;

public class Answer implements Parcelable {
    public String ruleId;
    public String answer;

    public Uri imageAnswer;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        return "Answer{" +
                "ruleId=" + ruleId +
                ", answer='" + answer + '\'' +
                ", imageAnswer=" + imageAnswer +
                '}';
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Fields are written in the order ruleId, answer, imageAnswer; whatever CREATOR reads must
        // use the same order, and imageAnswer may be null.
        dest.writeString(ruleId);
        dest.writeString(answer);
        dest.writeParcelable(imageAnswer, flags);
    }

    public static final Creator<Answer> CREATOR = new MultiTypeParcelCreator(0);
}
