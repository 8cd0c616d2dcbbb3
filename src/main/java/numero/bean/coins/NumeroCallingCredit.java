/*
 * Holds four string values and passes them between Android components as a Parcelable. Both the
 * write and read sides use the order coinsBeforeDiscount, coins, minutes, discountLeftDays. Only
 * discountLeftDays is exposed as a number, and its getter parses the stored string on each call.
 */
package numero.bean.coins;

import android.os.Parcel;
import android.os.Parcelable;

public class NumeroCallingCredit implements Parcelable {
    private String coinsBeforeDiscount;
    private String coins;
    private String minutes;
    private String discountLeftDays;

    public NumeroCallingCredit() {
    }


    /**
     * Reads fields in writeToParcel's order; changing either side alone shifts values into the
     * wrong fields.
     */
    protected NumeroCallingCredit(Parcel in) {
        coinsBeforeDiscount = in.readString();
        coins = in.readString();
        minutes = in.readString();
        discountLeftDays = in.readString();
    }

    public static final Creator<NumeroCallingCredit> CREATOR = new Creator<NumeroCallingCredit>() {
        @Override
        public NumeroCallingCredit createFromParcel(Parcel in) {
            return new NumeroCallingCredit(in);
        }

        @Override
        public NumeroCallingCredit[] newArray(int size) {
            return new NumeroCallingCredit[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(coinsBeforeDiscount);
        parcel.writeString(coins);
        parcel.writeString(minutes);
        parcel.writeString(discountLeftDays);

    }

    public String getCoins() {
        return coins;
    }

    public void setCoins(String coins) {
        this.coins = coins;
    }

    public String getMinutes() {
        return minutes;
    }

    public void setMinutes(String minutes) {
        this.minutes = minutes;
    }

    public String getCoinsBeforeDiscount() {
        return coinsBeforeDiscount;
    }

    public void setCoinsBeforeDiscount(String coinsBeforeDiscount) {
        this.coinsBeforeDiscount = coinsBeforeDiscount;
    }

    /**
     * Parses the stored string on each call: "7" gives 7, but null, "", "7 days" or a value
     * outside int range throws NumberFormatException. The exception is printed and the method
     * returns 0, so a caller can't tell a real zero from a missing or bad value.
     */
    public int getDiscountLeftDays() {
        int days = 0;
        try {
            days = Integer.parseInt(discountLeftDays);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return days;
    }

    public void setDiscountLeftDays(String discountLeftDays) {
        this.discountLeftDays = discountLeftDays;
    }

    @Override
    public String toString() {
        return "NumeroCallingCredit{" +
                "coinsBeforeDiscount='" + coinsBeforeDiscount + '\'' +
                ", coins='" + coins + '\'' +
                ", minutes='" + minutes + '\'' +
                ", discountLeftDays='" + discountLeftDays + '\'' +
                '}';
    }
}
