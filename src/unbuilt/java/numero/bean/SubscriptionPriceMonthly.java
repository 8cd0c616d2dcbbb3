package numero.bean;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.ParcelCreator;

/**
 * Monthly subscription prices and discount, held as strings.
 */
public class SubscriptionPriceMonthly implements Parcelable {


    public static final Creator<SubscriptionPriceMonthly> CREATOR = new ParcelCreator(13);
    public String monthly_subscription_monthly_original_price;
    public String monthly_subscription_discount;
    public String monthly_subscription_original_discount_price;
    public String monthly_subscription_yearly_price;

    public SubscriptionPriceMonthly() {

    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        return "SubscriptionPriceMonthly{" +
                "monthlySubscriptionMonthlyOriginalPrice='" + monthly_subscription_monthly_original_price + '\'' +
                ", monthlySubscriptionDiscount='" + monthly_subscription_discount + '\'' +
                ", monthlySubscriptionMonthlyDiscountPrice='" + monthly_subscription_original_discount_price + '\'' +
                ", monthlySubscriptionYearlyPrice='" + monthly_subscription_yearly_price + '\'' +
                '}';
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // These four strings are the whole parcel. A reader must take them in this order: original
        // price, discount, discount price, yearly price.
        dest.writeString(this.monthly_subscription_monthly_original_price);
        dest.writeString(this.monthly_subscription_discount);
        dest.writeString(monthly_subscription_original_discount_price);
        dest.writeString(monthly_subscription_yearly_price);
    }
}
