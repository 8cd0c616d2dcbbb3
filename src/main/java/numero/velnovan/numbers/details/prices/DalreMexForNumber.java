/*
 * Holds one local plan offer for a number: its ids, currency, included minutes, prices for each
 * period, store SKUs, and local and discount price objects. fromJson fills these from a JSON
 * object, setting each field only when its key is present, so a missing key leaves the field as it
 * was. The object is parcelable: writeToParcel writes nine values in a fixed order.
 */
package numero.velnovan.numbers.details.prices;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel4.ParcelCreator;

import numero.api.v2.social.NumberLocalPrice;
import numero.velnovan.recharge.plans.PlanSku;

import org.json.JSONException;
import org.json.JSONObject;

public class DalreMexForNumber implements Parcelable {

   public String id;


   public String countryId;
   public String localCurrency;
   public LocalPlanMinutes minutes;
   public Price price;
   public PlanSku planSku;
   /**
    * fromJson never sets this field; it travels in the parcel as a single byte.
    */
   public boolean selected;

   public NumberLocalPrice numberLocalPrice;
   public NumberLocalPrice discountRates;

   public DalreMexForNumber() {}

   public final void fromJson(JSONObject json) throws JSONException {

      // getJSONObject throws JSONException when "minutes" is present but is not an object, and
      // that ends the whole parse.
      if(json.has("minutes")) {
         this.minutes = new LocalPlanMinutes();
         this.minutes.fromJson(json.getJSONObject("minutes"));
      }

      // A PlanSku is created whenever the key exists, even if none of its four period keys do.
      if(json.has("android_plan_sku")) {
         JSONObject obj = json.getJSONObject("android_plan_sku");
         this.planSku = new PlanSku();
         if(obj.has("monthly")) {
            this.planSku.monthly = obj.getString("monthly");
         }
         if(obj.has("quarterly")) {
            this.planSku.quarterly = obj.getString("quarterly");
         }
         if(obj.has("biannually")) {
            this.planSku.biannually = obj.getString("biannually");
         }
         if(obj.has("annually")) {
            this.planSku.annually = obj.getString("annually");
         }
      }

      if(json.has("price")) {
         JSONObject priceObj = json.getJSONObject("price");
         this.price = new Price();
         if(priceObj.has("monthly")) {
            // optDouble yields NaN for a value that is not numeric; for example, "4.99" gives
            // 4.99, but "abc" gives NaN.
            this.price.monthlyPrice = priceObj.optDouble("monthly");
         }
         if(priceObj.has("quarterly")) {
            this.price.quarterlyPrice = priceObj.optDouble("quarterly");
         }
         if(priceObj.has("biannually")) {
            this.price.biannualPrice = priceObj.optDouble("biannually");
         }
         if(priceObj.has("annually")) {
            this.price.annuallyPrice = priceObj.optDouble("annually");
         }
      }

      if(json.has("local_plan_country_id")) {
         this.countryId = json.getString("local_plan_country_id");
      }
      if(json.has("id")) {
         this.id = json.getString("id");
      }
      if(json.has("local_currency")) {
         this.localCurrency = json.getString("local_currency");
      }

      if(json.has("local_currency_price")) {
         this.numberLocalPrice = NumberLocalPrice.fromJson(json.getJSONObject("local_currency_price"));
      }
      // Discount rates are parsed with the same NumberLocalPrice.fromJson as the local price.
      if(json.has("discount_rates")) {
         this.discountRates = NumberLocalPrice.fromJson(json.getJSONObject("discount_rates"));
      }
   }

   @Override
   public final int describeContents() {
      return 0;
   }


   public static final Creator<DalreMexForNumber> CREATOR = new ParcelCreator(17);

   /**
    * Leaves out discountRates, although writeToParcel includes it.
    */
   @Override
   public final String toString() {
      return "DalreMexForNumber{" +
              "id='" + id + '\'' +
              ", countryId='" + countryId + '\'' +
              ", localCurrency='" + localCurrency + '\'' +
              ", minutes=" + minutes +
              ", price=" + price +
              ", planSku=" + planSku +
              ", selected=" + selected +
              ", numberLocalPrice=" + numberLocalPrice +
              '}';
   }
   /**
    * The order is id, countryId, localCurrency, minutes, price, planSku, the selected byte,
    * numberLocalPrice, then discountRates, and reading back must follow the same order.
    */
   @Override
   public final void writeToParcel(Parcel dest, int flags) {
      dest.writeString(id);
      dest.writeString(countryId);
      dest.writeString(localCurrency);
      dest.writeParcelable(minutes, flags);
      dest.writeParcelable(price, flags);
      dest.writeParcelable(planSku, flags);
      dest.writeByte((byte) (selected ? 1 : 0));
      dest.writeParcelable(numberLocalPrice, flags);
      dest.writeParcelable(discountRates, flags);
   }
}
