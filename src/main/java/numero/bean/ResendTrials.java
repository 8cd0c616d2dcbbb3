/*
 * Stores a resend trial count and a time in milliseconds. It writes them to a Parcel as an int
 * followed by a long, the order any reader must follow.
 */
package numero.bean;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.ParcelCreator;

public class ResendTrials implements Parcelable {
    public static final Creator<ResendTrials> CREATOR = new ParcelCreator(9);
    public int trials;
    public long timeInMillis;

    public int describeContents() {
        return 0;
    }

    public String toString() {
        return "ResendTrials{trials=" + this.trials + ", timeInMill=" + this.timeInMillis + '}';
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.trials);
        dest.writeLong(this.timeInMillis);
    }
}
