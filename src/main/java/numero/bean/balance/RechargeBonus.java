/*
 * Holds three string values and carries them between Android components as a Parcelable. Instances
 * are either filled through the setters after the no-arg constructor or rebuilt from a Parcel by
 * CREATOR. writeToParcel and the Parcel constructor must handle the fields in the same order so
 * that each value lands back in its own field.
 */
package numero.bean.balance;

import android.os.Parcel;
import android.os.Parcelable;

public class RechargeBonus implements Parcelable {
    private String rechargeBonus10;
    private String rechargeBonus20;
    private String rechargeBonus50;

    public RechargeBonus() {
    }

    /**
     * Reads in the same order writeToParcel writes: 10, then 20, then 50. If one side's order
     * changes and the other's doesn't, values silently move into the wrong fields with no error.
     */
    protected RechargeBonus(Parcel in) {
        rechargeBonus10 = in.readString();
        rechargeBonus20 = in.readString();
        rechargeBonus50 = in.readString();
    }

    /**
     * The Android framework finds this static field by name to rebuild instances, and
     * createFromParcel hands the Parcel to the protected constructor.
     */
    public static final Creator<RechargeBonus> CREATOR = new Creator<RechargeBonus>() {
        @Override
        public RechargeBonus createFromParcel(Parcel in) {
            return new RechargeBonus(in);
        }

        @Override
        public RechargeBonus[] newArray(int size) {
            return new RechargeBonus[size];
        }
    };

    public String getRechargeBonus10() {
        return rechargeBonus10;
    }

    public void setRechargeBonus10(String rechargeBonus10) {
        this.rechargeBonus10 = rechargeBonus10;
    }

    public String getRechargeBonus20() {
        return rechargeBonus20;
    }

    public void setRechargeBonus20(String rechargeBonus20) {
        this.rechargeBonus20 = rechargeBonus20;
    }

    public String getRechargeBonus50() {
        return rechargeBonus50;
    }

    public void setRechargeBonus50(String rechargeBonus50) {
        this.rechargeBonus50 = rechargeBonus50;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(rechargeBonus10);
        parcel.writeString(rechargeBonus20);
        parcel.writeString(rechargeBonus50);
    }

    /**
     * A null field prints as null inside the quotes.
     */
    @Override
    public String toString() {
        return "RechargeBonus{" +
                "rechargeBonus10='" + rechargeBonus10 + '\'' +
                ", rechargeBonus20='" + rechargeBonus20 + '\'' +
                ", rechargeBonus50='" + rechargeBonus50 + '\'' +
                '}';
    }
}
