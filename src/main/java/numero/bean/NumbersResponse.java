/*
 * Carries the numbers and dalreMex lists with view count, profile status, payment methods, coins,
 * discount rates and promo code terms. writeToParcel flattens these into a Parcel so Android can
 * pass the object on, and CREATOR rebuilds it on the other side.
 */
package numero.bean;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.ParcelCreator;

import java.util.ArrayList;

import numero.api.data_packages.promo.PromoCodeTerms;
import numero.api.v2.social.NumberLocalPrice;
import numero.bean.local_esim.PaymentMethods;

public class NumbersResponse implements Parcelable {
    public static final Creator<NumbersResponse> CREATOR = new ParcelCreator(6);
    public ArrayList numbers;
    public ArrayList dalreMex;
    public String viewsCount;
    public String profileStatus;
    public PaymentMethods paymentMethods;
    public String coins;
    public NumberLocalPrice discountRates;
    public PromoCodeTerms promoCodeTerms;

    public int describeContents() {
        return 0;
    }

    public String toString() {
        return "NumbersResponse{numbers=" + this.numbers + ", dalreMex=" + this.dalreMex + ", viewsCount='" + this.viewsCount + '\'' + ", profileStatus='" + this.profileStatus + '\'' + ", paymentMethods=" + this.paymentMethods + ", coins='" + this.coins + '\'' + ", discountRates=" + this.discountRates + ", promoCodeTerms=" + this.promoCodeTerms + '}';
    }

    /**
     * Fields are read back by position, so the reader must use this order. writeTypedList needs
     * Parcelable elements in numbers and dalreMex. It writes a null list as a length of -1.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.numbers);
        dest.writeTypedList(this.dalreMex);
        dest.writeString(this.viewsCount);
        dest.writeString(this.profileStatus);
        // writeParcelable writes the object's class name before its data and writes a null marker
        // when the field is null. The reader must therefore handle absent paymentMethods,
        // discountRates and promoCodeTerms.
        dest.writeParcelable(this.paymentMethods, flags);
        dest.writeString(this.coins);
        dest.writeParcelable(this.discountRates, flags);
        dest.writeParcelable(this.promoCodeTerms, flags);
    }
}
