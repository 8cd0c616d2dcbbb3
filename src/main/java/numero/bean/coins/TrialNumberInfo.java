/*
 * Holds a number string and an expiration string and passes them between components as a
 * Parcelable. Both sides of the parcel handle expirationInDays before number, the reverse of the
 * declaration order, and neither value is parsed or checked.
 */
package numero.bean.coins;

import android.os.Parcel;
import android.os.Parcelable;

public class TrialNumberInfo implements Parcelable {
    private String number;
    private String expirationInDays;

    public TrialNumberInfo() {
    }

    /**
     * Must read in the order writeToParcel writes; if only one side were changed, expiration text
     * would land in number.
     */
    protected TrialNumberInfo(Parcel in) {
        expirationInDays = in.readString();
        number = in.readString();
    }

    /**
     * The framework finds this field by name to rebuild instances through the protected Parcel
     * constructor.
     */
    public static final Creator<TrialNumberInfo> CREATOR = new Creator<TrialNumberInfo>() {
        @Override
        public TrialNumberInfo createFromParcel(Parcel in) {
            return new TrialNumberInfo(in);
        }

        @Override
        public TrialNumberInfo[] newArray(int size) {
            return new TrialNumberInfo[size];
        }
    };

    public String getExpirationInDays() {
        return expirationInDays;
    }

    public void setExpirationInDays(String expirationInDays) {
        this.expirationInDays = expirationInDays;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(expirationInDays);
        parcel.writeString(number);
    }
}
