/*
 * Holds the remaining time of an offer as four separate counters. fromJson fills them from JSON
 * (parseJson is the same call under another name), and they are parceled as four ints. Values are
 * kept as sent: nothing here carries seconds over into minutes or checks ranges.
 */
package numero.bean.balance.creditbundle;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * Time left on an offer, from its "left_time" object.
 */
public class LeftTime implements Parcelable {
    public int days;
    public int hours;
    public int minutes;
    public int seconds;

    public static final Creator<LeftTime> CREATOR = new Creator<LeftTime>() {
        @Override
        public LeftTime createFromParcel(Parcel parcel) {
            LeftTime leftTime = new LeftTime();
            // Reads days, hours, minutes and seconds in the order writeToParcel writes them.
            leftTime.days = parcel.readInt();
            leftTime.hours = parcel.readInt();
            leftTime.minutes = parcel.readInt();
            leftTime.seconds = parcel.readInt();
            return leftTime;
        }

        @Override
        public LeftTime[] newArray(int size) {
            return new LeftTime[size];
        }
    };

    public void fromJson(JSONObject json) {
        // optInt gives 0 for a missing key or a non-numeric value and parses numeric text. So
        // "hours": "5" gives 5, "hours": 2.9 gives 2, and no "days" gives 0.
        days = json.optInt("days");
        hours = json.optInt("hours");
        minutes = json.optInt("minutes");
        seconds = json.optInt("seconds");
    }

    public void parseJson(JSONObject json) {
        fromJson(json);
    }

    public int getDays() {
        return days;
    }

    public int getHours() {
        return hours;
    }

    public int getMinutes() {
        return minutes;
    }

    public int getSeconds() {
        return seconds;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(days);
        dest.writeInt(hours);
        dest.writeInt(minutes);
        dest.writeInt(seconds);
    }
}
