/*
 * Holds a daily check-in reply, made of a reminder text, yesterday's and today's check-in values
 * and a list of days, and flattens it into a Parcel as three strings followed by the list.
 */
package numero.api.lucky;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import app.parcel5.ParcelableFactory;

public class DailyCheckInResponse implements Parcelable {
    public String dailyReminder;
    /**
     * Raw list written with writeList, so each element must be a type a Parcel can write, such as
     * a String or a Parcelable.
     */
    public ArrayList dailyCheckInDaysList;
    public String yesterdayCheckIn;
    public String todayCheckIn;

    public DailyCheckInResponse() {

    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // This write order differs from the declaration order: a reader must take the three
        // strings first, then the list.
        parcel.writeString(this.dailyReminder);
        parcel.writeString(this.yesterdayCheckIn);
        parcel.writeString(this.todayCheckIn);
        parcel.writeList(this.dailyCheckInDaysList);
    }

    public static final Parcelable.Creator<DailyCheckInResponse> CREATOR = new ParcelableFactory(15);
    
    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("DailyCheckInResponse{");
        sb.append("dailyReminder='").append(dailyReminder).append('\'');
        sb.append(", yesterdayCheckIn='").append(yesterdayCheckIn).append('\'');
        sb.append(", todyCheckIn='").append(todayCheckIn).append('\'');
        sb.append(", dailyCheckInDaysList=").append(dailyCheckInDaysList);
        sb.append('}');
        return sb.toString();
    }
}
