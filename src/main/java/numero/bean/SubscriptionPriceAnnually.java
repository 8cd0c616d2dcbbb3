/*
 * Carries five price strings for yearly and monthly subscription plans between Android components
 * as a Parcelable; the values are stored as given and never parsed as numbers.
 */
package numero.bean;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.ParcelCreator;

public class SubscriptionPriceAnnually implements Parcelable {


    public String yearlySubscriptionMonthlyPrice;

    public String yearlySubscriptionYearlyPrice;

    public String monthlySubscriptionYearlyPrice;

    public String monthlySubscriptionMonthlyPrice;

    public String yearlySubscriptionDiscount;

    public SubscriptionPriceAnnually() {

    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The monthly-plan prices are written first, then the yearly-plan prices and the discount,
        // which differs from the order the fields are declared in. The reader must follow this
        // write order, not the declarations.
        dest.writeString(this.monthlySubscriptionMonthlyPrice);
        dest.writeString(this.monthlySubscriptionYearlyPrice);

        dest.writeString(yearlySubscriptionMonthlyPrice);
        dest.writeString(yearlySubscriptionYearlyPrice);
        dest.writeString(yearlySubscriptionDiscount);
    }

    public static final Creator<SubscriptionPriceAnnually> CREATOR = new ParcelCreator(12);

    @Override
    public final String toString() {
        // Lists the fields in the same order they are parceled.
        return "SubscriptionPrice{" +
                "monthlySubscriptionMonthlyPrice='" + monthlySubscriptionMonthlyPrice + '\'' +
                ", monthlySubscriptionYearlyPrice='" + monthlySubscriptionYearlyPrice + '\'' +
                ", yearlySubscriptionMonthlyPrice='" + yearlySubscriptionMonthlyPrice + '\'' +
                ", yearlySubscriptionYearlyPrice='" + yearlySubscriptionYearlyPrice + '\'' +
                ", yearlySubscriptionDiscount='" + yearlySubscriptionDiscount + '\'' +
                '}';
    }
}
