/*
 * Describes one day of a daily check-in list, storing its date, date parts and flags as strings.
 * getDate parses the date string, getDay chooses a display label, and isChecked and isToday turn
 * the flag strings into booleans.
 */
package numero.bean;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.linphone.R;

public class DailyCheckInDay {

    private String dateString;
    private String year;
    private String month;
    private String day;
    private String check;
    private String isToday;

    public DailyCheckInDay(String dateString, String year, String month, String day, String check, String isToday) {
        this.dateString = dateString;
        this.year = year;
        this.month = month;
        this.day = day;
        this.check = check;
        this.isToday = isToday;
    }

    public DailyCheckInDay() {
    }

    public String getDateString() {
        return dateString;
    }

    public Date getDate() {
        // Parses with the device's default locale. An unparsable string is logged and gives null,
        // so callers must check the result.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            return simpleDateFormat.parse(getDateString());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return null;
    }

    public void setDateString(String dateString) {
        this.dateString = dateString;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    /**
     * Returns the localized today_v string when the day is today. Otherwise it joins day and month
     * with a slash, so day "5" and month "3" give "5/3".
     */
    public String getDay(Context context) {
        if (isToday()) {
            return context.getString(R.string.today_v);
        }
        return day + "/" + month;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getCheck() {
        return check;
    }

    /**
     * Only the exact string "1" counts as true, so "0", "true" and "" all give false. A null check
     * field throws NullPointerException.
     */
    public boolean isChecked() {
        return check.equals("1");
    }

    public void setCheck(String check) {
        this.check = check;
    }

    public String getIsToday() {
        return isToday;
    }

    /**
     * Follows the same rule as isChecked: only "1" is true, and the field must not be null.
     */
    public boolean isToday() {
        return isToday.equals("1");
    }

    public void setIsToday(String isToday) {
        this.isToday = isToday;
    }

    @Override
    public String toString() {
        return "DailyCheckInDay{" +
                "dateString='" + dateString + '\'' +
                ", year='" + year + '\'' +
                ", month='" + month + '\'' +
                ", day='" + day + '\'' +
                ", check='" + check + '\'' +
                ", isToday='" + isToday + '\'' +
                '}';
    }
}
