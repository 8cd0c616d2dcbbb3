/*
 * Carries four price strings for a monthly subscription plan and moves them through an Android
 * Parcel; nothing is parsed or computed.
 */
package numero.bean;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.ParcelCreator;

public class SubscriptionPriceMonthly implements Parcelable {


    /**
     * Android looks up this field to rebuild instances, so whatever it creates must read the four
     * strings in the order writeToParcel writes them.
     */
    public static final Creator<SubscriptionPriceMonthly> CREATOR = new ParcelCreator(13);
    public String monthlySubscriptionMonthlyOriginalPrice;
    public String monthlySubscriptionDiscount;
    public String monthlySubscriptionMonthlyDiscountPrice;
    public String monthlySubscriptionYearlyPrice;

    public SubscriptionPriceMonthly() {

    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        return "SubscriptionPriceMonthly{" +
                "monthlySubscriptionMonthlyOriginalPrice='" + monthlySubscriptionMonthlyOriginalPrice + '\'' +
                ", monthlySubscriptionDiscount='" + monthlySubscriptionDiscount + '\'' +
                ", monthlySubscriptionMonthlyDiscountPrice='" + monthlySubscriptionMonthlyDiscountPrice + '\'' +
                ", monthlySubscriptionYearlyPrice='" + monthlySubscriptionYearlyPrice + '\'' +
                '}';
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The write order matches the declaration order: original price, discount, discounted
        // monthly price, then yearly price.
        dest.writeString(this.monthlySubscriptionMonthlyOriginalPrice);
        dest.writeString(this.monthlySubscriptionDiscount);
        dest.writeString(monthlySubscriptionMonthlyDiscountPrice);
        dest.writeString(monthlySubscriptionYearlyPrice);
    }
}
