package numero.velnovan.numbers.details.prices;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel4.ParcelCreator;

import numero.api.v2.social.NumberLocalPrice;

/**
 * One subscription price option shown for a number, with its own selected and disabled state.
 */
public class NumberSubscriptionPrice implements Parcelable, Cloneable {


   public boolean isSelected;
   public boolean isDisabled;
   /** Whether the plan can be bought with a payment method on offer; the price list only lets an enabled plan be picked. */
   public boolean enabled;

   public int type;

   public String originalPrice;
   public String discount;
   public DalreMexForNumber dalreMexForNumber;

   public String discountPrice;
   public String yearlyOriginalPrice;
   public String yearlyDiscountPrice;
   public String productId;

   public NumberLocalPrice numberLocalPrice;

   public NumberSubscriptionPrice() {
      type = 1;
   }

   // Leaves type at 0, unlike the no-argument constructor.
   public NumberSubscriptionPrice(int i) {}

   /**
    * super.clone copies fields shallowly. dalreMexForNumber and numberLocalPrice stay shared
    * with the original, so changes to them show in both.
    */
   @Override public final Object clone() throws CloneNotSupportedException {
      return (NumberSubscriptionPrice) super.clone();
   }

   @Override
   public final int describeContents() {
      return 0;
   }

   public static final Creator<NumberSubscriptionPrice> CREATOR = new ParcelCreator(18);

   /**
    * Same shallow copy as clone.
    */
   public final NumberSubscriptionPrice copy() throws CloneNotSupportedException {
      return (NumberSubscriptionPrice) this.clone();
   }

   @Override
   public final String toString() {
      return "NumberSubscriptionPrice{" +
              "isSelected=" + isSelected +
              ", isDisabled=" + isDisabled +
              ", type=" + type +
              ", originalPrice='" + originalPrice + '\'' +
              ", discount='" + discount + '\'' +
              ", dalreMexForNumber=" + dalreMexForNumber +
              ", discountPrice='" + discountPrice + '\'' +
              ", yearlyOriginalPrice='" + yearlyOriginalPrice + '\'' +
              ", yearlyDiscountPrice='" + yearlyDiscountPrice + '\'' +
              ", productI='" + productId + '\'' +
              '}';
   }

   @Override
   public final void writeToParcel(Parcel dest, int flags) {
      // The three booleans are written as single bytes. dalreMexForNumber is written last, and the
      // read order in CREATOR must match this order.
      dest.writeByte((byte) (isSelected ? 1 : 0));
      dest.writeByte((byte) (isDisabled ? 1 : 0));
      dest.writeByte((byte) (enabled ? 1 : 0));
      dest.writeInt(type);
      dest.writeString(originalPrice);
      dest.writeString(discount);
      dest.writeString(discountPrice);
      dest.writeString(yearlyOriginalPrice);
      dest.writeString(yearlyDiscountPrice);
      dest.writeString(productId);
      dest.writeParcelable(numberLocalPrice, flags);
      dest.writeParcelable(dalreMexForNumber, flags);
   }
}
