/*
 * Holds the full detail record for one owned phone number, filled from a server JSON object and
 * then passed between Android components through a Parcel. fillFromJson reads each known key only
 * when present, turns "1"/"0" flags into booleans, formats the expiry time as text, and builds
 * pricesList from up to four optional price objects: annual, biannual, quarterly and monthly. The
 * plan sections sit in separate try blocks, so a malformed one is skipped without losing the rest.
 * Errors outside those blocks abort the whole parse. writeToParcel fixes the field order that the
 * reader behind CREATOR must follow.
 */
package numero.velnovan.numbers.my_numbers.active.v3.beens;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import numero.api.v2.social.NumberLocalPrice;
import numero.bean.SubscriptionPriceAnnually;
import numero.bean.SubscriptionPriceMonthly;
import numero.bean.TollFreePrice;
import numero.bean.balance.CustomOffer.CallingCustomOffer;
import numero.velnovan.numbers.details.prices.NumberSubscriptionPrice;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import numero.presenter.MultiTypeParcelableCreator;

public class MyNumberDetails implements Parcelable {

    public String id, number;
    public String countryId;
    public String areaId;
    /**
     * Already formatted display text in dd MMM yyyy form, not the raw timestamp; it holds "xx"
     * when formatting failed.
     */
    public String subscriptionExpiration;
    /**
     * Boolean fields in this class are true only when the JSON value is exactly "1". The exception
     * is buyable, which is read as a JSON boolean.
     */
    public boolean autoRenewEnabled, isSelected;
    public String documentApproved;
    public String period;
    public String isoCode;
    public boolean supportLocalPlan, hasLocalPlan;
    public String localMinutes;
    public String localPlanCountryId;
    public boolean isTrial;
    public String coinsPerNumber;
    public boolean isFromCoins, isFromBalance;
    public MyNumberCountryObj countryObj;
    public String country, freeMinutes, channelsIncludedCount;
    public boolean isSmsEnabled, isVoiceEnabled;
    public String supplier, area;

    /**
     * Replaced near the end of fillFromJson whenever the annual block completes, even with no
     * price keys; in that case it becomes an object with no prices set.
     */
    public SubscriptionPriceAnnually subscriptionPrice;
    public CallingCustomOffer customOffer;
    public String originalToken, productId, productIdYearly, productIdQuarterly, productIdBiannually;
    public boolean whatsappEnabled,  docsRequired, isStripeUpgradeEnabled, forcePlanState;
    public String fromBundle;
    public String phoneNumberCategoryId;
    public String subscriptionId;
    /**
     * Stays null until fillFromJson runs; a parse that returns normally always leaves it a list,
     * possibly empty.
     */
    public ArrayList<TollFreePrice> tollFreePrices = null;
    /**
     * Rebuilt on every fillFromJson. Entries come in the order annual, biannual, quarterly,
     * monthly, and each is added only if its discount price is usable.
     */
    public ArrayList<NumberSubscriptionPrice> pricesList;
    public String isAndroid, subscriptionCanceled;
    public boolean buyable;
    /**
     * These start as "" rather than null, so readers get an empty string when the JSON lacks these
     * keys.
     */
    public String paymentType = "", planStatus = "";

    /**
     * Reads only keys that are present, and a missing key leaves the field as it was, so calling
     * this on an already filled object merges the new values in. obj must be non-null. A
     * JSONException from a getter outside the plan try blocks, for example a country_obj that is
     * not an object, propagates and leaves every later field unset.
     */
    public void fillFromJson(JSONObject obj) throws JSONException {
        if (obj.has("id")) {
            this.id = obj.getString("id");
        }
        if (obj.has("number")) {
            this.number = obj.getString("number");
        }
        if (obj.has("subscription_expiration")) {
            // The value must be a whole number and is read as epoch milliseconds. A non-numeric
            // string throws NumberFormatException, which the try below does not catch, so the rest
            // of the parse stops.
            long long_expiration = Long.parseLong(obj.getString("subscription_expiration"));
            String subscription_expiration = "xx";
            try {
                // Formats in the device's default time zone with English month names: a two-digit
                // day, a short month name and a four-digit year. The "xx" value stays if
                // formatting throws.
                SimpleDateFormat dateFormatter = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
                subscription_expiration = dateFormatter.format(new Date(long_expiration));
            } catch (Exception e) {
            }
            this.subscriptionExpiration = subscription_expiration;
        }
        if (obj.has("is_android")) {
            this.isAndroid = obj.getString("is_android");
        }
        if (obj.has("buyable")) {
            // Unlike the other flags this uses getBoolean, so the value must be a JSON boolean or
            // a "true"/"false" string; anything else throws JSONException and aborts the parse.
            this.buyable = obj.getBoolean("buyable");
        }
        if (obj.has("payment_type")) {
            this.paymentType = obj.getString("payment_type");
        }
        if (obj.has("plan_status")) {
            this.planStatus = obj.getString("plan_status");
        }
        if (obj.has("subscription_canceled")) {
            this.subscriptionCanceled = obj.getString("subscription_canceled");
        }
        if (obj.has("subscription_id")) {
            this.subscriptionId = obj.getString("subscription_id");
        }
        if (obj.has("free_minutes")) {
            this.freeMinutes = obj.getString("free_minutes");
        }
        if (obj.has("sms_enabled")) {
            // Example: "1" gives true, while "0", "true" and "01" all give false.
            this.isSmsEnabled = obj.getString("sms_enabled").equals("1");
        }
        if (obj.has("voice_enabled")) {
            this.isVoiceEnabled = obj.getString("voice_enabled").equals("1");
        }
        if (obj.has("country")) {
            this.country = obj.getString("country");
        }
        if (obj.has("area")) {
            this.area = obj.getString("area");
        }
        if (obj.has("is_selected")) {
            this.isSelected = obj.getString("is_selected").equals("1");
        }
        if (obj.has("docs_required")) {
            this.docsRequired = obj.getString("docs_required").equals("1");
        }
        if (obj.has("document_approved")) {
            this.documentApproved = obj.getString("document_approved");
        }
        if (obj.has("trial")) {
            this.isTrial = obj.getString("trial").equals("1");
        }
        if (obj.has("coins_per_number")) {
            this.coinsPerNumber = obj.getString("coins_per_number");
        }
        if (obj.has("from_coins")) {
            this.isFromCoins = obj.getString("from_coins").equals("1");
        }
        if (obj.has("from_balance")) {
            this.isFromBalance = obj.getString("from_balance").equals("1");
        }
        if (obj.has("auto_renew_enabled")) {
            this.autoRenewEnabled = obj.getString("auto_renew_enabled").equals("1");
        }
        if (obj.has("period")) {
            this.period = obj.getString("period");
        }
        if (obj.has("from_bundle")) {
            this.fromBundle = obj.getString("from_bundle");
        }
        // The four product ids are copied as text with no check; each keeps its earlier value,
        // null on a fresh object, when its key is absent.
        if (obj.has("android_product_id_yearly")) {
            this.productIdYearly = obj.getString("android_product_id_yearly");
        }
        if (obj.has("android_product_id_quarterly")) {
            this.productIdQuarterly = obj.getString("android_product_id_quarterly");
        }
        if (obj.has("android_product_id_biannually")) {
            this.productIdBiannually = obj.getString("android_product_id_biannually");
        }
        if (obj.has("android_product_id")) {
            this.productId = obj.getString("android_product_id");
        }
        // A present country_obj always replaces countryObj with a fresh object, so subfields
        // missing from the new JSON lose any values an earlier parse set.
        if (obj.has("country_obj")) {
            JSONObject country_obj = obj.getJSONObject("country_obj");
            this.countryObj = new MyNumberCountryObj();
            if (country_obj.has("country_phonecode")) {
                this.countryObj.countryPhoneCode = country_obj.getString("country_phonecode");
            }
            if (country_obj.has("country_code")) {
                this.countryObj.countryCode = country_obj.getString("country_code");
            }
            if (country_obj.has("country_name")) {
                this.countryObj.countryName = country_obj.getString("country_name");
            }
        }
        // countryId comes from the top-level key, separate from the fields inside countryObj.
        if (obj.has("country_id")) {
            this.countryId = obj.getString("country_id");
        }
        if (obj.has("area_id")) {
            this.areaId = obj.getString("area_id");
        }
        if (obj.has("has_local_plan")) {
            this.hasLocalPlan = obj.getString("has_local_plan").equals("1");
        }
        if (obj.has("whatsapp_enabled")) {
            this.whatsappEnabled = obj.getString("whatsapp_enabled").equals("1");
        }
        if (obj.has("support_local_plan")) {
            this.supportLocalPlan = obj.getString("support_local_plan").equals("1");
        }
        if (obj.has("supplier")) {
            this.supplier = obj.getString("supplier");
        }
        if (obj.has("original_token")) {
            this.originalToken = obj.getString("original_token");
        }
        if (obj.has("iso_code")) {
            this.isoCode = obj.getString("iso_code");
        }
        if (obj.has("stripe_upgrade_enabled")) {
            this.isStripeUpgradeEnabled = obj.optString("stripe_upgrade_enabled").equals("1");
        }
        if (obj.has("force_plan_state")) {
            this.forcePlanState = obj.optString("force_plan_state").equals("1");
        }
        // All five price keys are required here and are read outside any try. A subscription_price
        // missing one of them makes fillFromJson throw and skips every field after this point.
        if (obj.has("subscription_price")) {
            this.subscriptionPrice = new SubscriptionPriceAnnually();
            JSONObject minuteobj = obj.getJSONObject("subscription_price");

            String m_m_m = minuteobj.getString("monthly_subscription_monthly_price");
            String m_m_y = minuteobj.getString("monthly_subscription_yearly_price");
            String y_m_m = minuteobj.getString("yearly_subscription_monthly_price");
            String y_m_y = minuteobj.getString("yearly_subscription_yearly_price");
            // The key is spelled with a capital D and must match exactly, since JSON keys are
            // case-sensitive.
            String discount = minuteobj.getString("yearly_subscription_Discount");

            this.subscriptionPrice.monthlySubscriptionMonthlyPrice = m_m_m;
            this.subscriptionPrice.monthlySubscriptionYearlyPrice = m_m_y;
            this.subscriptionPrice.yearlySubscriptionMonthlyPrice = y_m_m;
            this.subscriptionPrice.yearlySubscriptionYearlyPrice = y_m_y;
            this.subscriptionPrice.yearlySubscriptionDiscount = discount;
        }


        if (obj.has("channels_included_count")) {
            this.channelsIncludedCount = obj.getString("channels_included_count");
        }

        // Entries are added one by one, so if an element lacks name or price, the earlier entries
        // stay and the rest are dropped.
        try {
            tollFreePrices = new ArrayList<>();
            if (obj.has("toll_free_prices")) {
                JSONArray tollFreePricesArray = obj.getJSONArray("toll_free_prices");
                for (int i = 0; i < tollFreePricesArray.length(); i++) {
                    TollFreePrice tollFreePrice = new TollFreePrice();
                    JSONObject tollFreePriceObj = tollFreePricesArray.getJSONObject(i);
                    // The toll-free name goes into a local called country, distinct from the
                    // country field set earlier.
                    String country = tollFreePriceObj.getString("name");
                    String price = tollFreePriceObj.getString("price");
                    tollFreePrice.name = country;
                    tollFreePrice.price = price;
                    tollFreePrices.add(tollFreePrice);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // local_minutes and the ids below are read after the toll-free block, so they are set even
        // if that block failed, but not if an earlier uncaught error stopped the parse.
        if (obj.has("local_minutes")) {
            this.localMinutes = obj.getString("local_minutes");
        }

        if (obj.has("phone_number_category_id")) {
            this.phoneNumberCategoryId = obj.getString("phone_number_category_id");
        }
        if (obj.has("local_plan_country_id")) {
            this.localPlanCountryId = obj.getString("local_plan_country_id");
        }


        pricesList = new ArrayList<>();
        // One NumberLocalPrice object, or null when discount_rates is absent, is shared by
        // reference across every plan entry built below.
        NumberLocalPrice numberLocalPrice = null;
        if (obj.has("discount_rates")) {
            // This sits outside any try, so a discount_rates value that is not an object throws
            // JSONException and ends the parse before pricesList gets any entry.
            numberLocalPrice = NumberLocalPrice.fromJson(obj.getJSONObject("discount_rates"));
        }
        try {
            SubscriptionPriceAnnually annuallyPrice = new SubscriptionPriceAnnually();
            // subscription_price_annually wins when both keys exist; either one must carry the
            // same five keys as the block above.
            if (obj.has("subscription_price") || obj.has("subscription_price_annually")) {
                JSONObject priceObj = null;
                if (obj.has("subscription_price_annually")) {
                    priceObj = obj.getJSONObject("subscription_price_annually");
                } else {
                    priceObj = obj.getJSONObject("subscription_price");
                }

                String m_m_m = priceObj.getString("monthly_subscription_monthly_price");
                // monthly subcription yearly price === original price
                String m_m_y = priceObj.getString("monthly_subscription_yearly_price");
                String y_m_m = priceObj.getString("yearly_subscription_monthly_price");
                // yearly subcription yearly price = discount price
                String y_m_y = priceObj.getString("yearly_subscription_yearly_price");
                String discount = priceObj.getString("yearly_subscription_Discount");

                annuallyPrice.monthlySubscriptionMonthlyPrice = m_m_m;
                annuallyPrice.monthlySubscriptionYearlyPrice = m_m_y;
                annuallyPrice.yearlySubscriptionMonthlyPrice = y_m_m;
                annuallyPrice.yearlySubscriptionYearlyPrice = y_m_y;
                annuallyPrice.yearlySubscriptionDiscount = discount;

                // Annual entry, type 12. originalPrice and yearlyOriginalPrice both take
                // monthly_subscription_yearly_price, and discountPrice and yearlyDiscountPrice
                // both take yearly_subscription_yearly_price.
                NumberSubscriptionPrice number = new NumberSubscriptionPrice();
                number.type = 12;
                number.originalPrice = m_m_y;
                number.yearlyOriginalPrice = m_m_y;
                number.discountPrice = y_m_y;
                number.yearlyDiscountPrice = y_m_y;
                number.discount = discount;
                number.numberLocalPrice = numberLocalPrice;
                // An entry is kept only when its discount price has text. For example, "9.99" is
                // kept, while null, "" or "NULL" drop it; the same test guards every plan entry.
                if (y_m_y != null && !y_m_y.isEmpty() && !y_m_y.equalsIgnoreCase("null")) {
                    pricesList.add(number);
                }
            }
            // Reached even when neither price key exists, so subscriptionPrice becomes an empty
            // object. If a getString above throws, this step is skipped and subscriptionPrice
            // keeps its earlier value.
            subscriptionPrice = annuallyPrice;

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Each plan has its own try, so a missing key in one price object drops only that entry
        // and the next plan is still read.
        try {
            if (obj.has("subscription_price_biannually")) {

                JSONObject priceObj = obj.getJSONObject("subscription_price_biannually");

                String m_m_m = priceObj.getString("biannually_subscription_biannually_original_price");
                String discount = priceObj.getString("biannually_subscription_discount");
                String y_m_y = priceObj.getString("biannually_subscription_biannually_discount_price");
                String y_m_m = priceObj.getString("biannually_subscription_yearly_price");

                // Biannual entry, type 6. It has no yearly original price; discountPrice comes
                // from the biannual discount price and yearlyDiscountPrice from the biannual
                // yearly price.
                NumberSubscriptionPrice number = new NumberSubscriptionPrice();
                number.type = 6;
                number.originalPrice = m_m_m;
                number.yearlyOriginalPrice = "";
                number.discountPrice = y_m_y;
                number.yearlyDiscountPrice = y_m_m;
                number.discount = discount;
                number.numberLocalPrice = numberLocalPrice;
                if (y_m_y != null && !y_m_y.isEmpty() && !y_m_y.equalsIgnoreCase("null")) {
                    pricesList.add(number);
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // Starts a new list that replaces the one built above, so these entries are the ones
            // that remain.
            tollFreePrices = new ArrayList<>();
            if (obj.has("toll_free_prices")) {
                JSONArray tollFreePricesArray = obj.getJSONArray("toll_free_prices");
                for (int i = 0; i < tollFreePricesArray.length(); i++) {
                    TollFreePrice tollFreePrice = new TollFreePrice();
                    JSONObject tollFreePriceObj = tollFreePricesArray.getJSONObject(i);
                    String country = tollFreePriceObj.getString("name");
                    String price = tollFreePriceObj.getString("price");
                    tollFreePrice.name = country;
                    tollFreePrice.price = price;
                    tollFreePrices.add(tollFreePrice);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // QUARTERLY_NUMBER_SUBSCRIPTION
        try {
            if (obj.has("subscription_price_quarterly")) {

                JSONObject priceObj = obj.getJSONObject("subscription_price_quarterly");

                String m_m_m = priceObj.getString("quarterly_subscription_quarterly_original_price");
                String discount = priceObj.getString("quarterly_subscription_discount");
                String y_m_y = priceObj.getString("quarterly_subscription_quarterly_discount_price");
                // A quarterly object whose discount price is "null" still parses without error but
                // adds no entry.
                String y_m_m = priceObj.getString("quarterly_subscription_yearly_price");

                // Quarterly entry, type 3, mapped like the biannual one from its quarterly keys.
                NumberSubscriptionPrice number = new NumberSubscriptionPrice();
                number.type = 3;
                number.originalPrice = m_m_m;
                number.yearlyOriginalPrice = "";
                number.discountPrice = y_m_y;
                number.yearlyDiscountPrice = y_m_m;
                number.discount = discount;
                number.numberLocalPrice = numberLocalPrice;
                if (y_m_y != null && !y_m_y.isEmpty() && !y_m_y.equalsIgnoreCase("null")) {
                    pricesList.add(number);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // MONTHLY_NUMBER_SUBSCRIPTION
        try {
            SubscriptionPriceMonthly monthlyPrice = new SubscriptionPriceMonthly();
            if (obj.has("subscription_price_monthly")) {

                JSONObject priceObj = obj.getJSONObject("subscription_price_monthly");

                String m_m_m = priceObj.getString("monthly_subscription_monthly_original_price");
                String discount = priceObj.getString("monthly_subscription_discount");
                String y_m_y = priceObj.getString("monthly_subscription_monthly_discount_price");
                String y_m_m = priceObj.getString("monthly_subscription_yearly_price");


                monthlyPrice.monthlySubscriptionMonthlyOriginalPrice = m_m_m;
                monthlyPrice.monthlySubscriptionDiscount = discount;
                monthlyPrice.monthlySubscriptionMonthlyDiscountPrice = y_m_y;
                monthlyPrice.monthlySubscriptionYearlyPrice = y_m_m;

                // Monthly entry, type 1, mapped like the biannual one; it is added last, so it
                // ends pricesList.
                NumberSubscriptionPrice number = new NumberSubscriptionPrice();
                number.type = 1;
                number.originalPrice = m_m_m;
                number.yearlyOriginalPrice = "";
                number.discountPrice = y_m_y;
                number.yearlyDiscountPrice = y_m_m;
                number.discount = discount;
                number.numberLocalPrice = numberLocalPrice;
                if (y_m_y != null && !y_m_y.isEmpty() && !y_m_y.equalsIgnoreCase("null")) {
                    pricesList.add(number);
                }
            }

            // Nested in the monthly try, so a JSONException in the monthly price object jumps past
            // this step and customOffer keeps its earlier value.
            try {
                if (obj.has("custom_offer")) {
                    JSONObject customOfferObj = obj.getJSONObject("custom_offer");
                    // A fresh CallingCustomOffer replaces any earlier one before parseJson fills
                    // it.
                    customOffer = new CallingCustomOffer();
                    customOffer.parseJson(customOfferObj);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Leaves every field at its declared default; fillFromJson populates it.
     */
    public MyNumberDetails() {
        // default constructor
    }

    public MyNumberDetails(int i) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is the parcel format. Booleans go as one byte, 1 or 0, and countryObj,
     * subscriptionPrice and customOffer go as nested Parcelables that may be null. The two lists
     * follow as typed lists. forcePlanState, buyable, paymentType and planStatus come after
     * subscriptionCanceled, so a reader must take them last, in this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(number);
        dest.writeString(countryId);
        dest.writeString(areaId);
        dest.writeString(subscriptionExpiration);
        dest.writeByte((byte) (autoRenewEnabled ? 1 : 0));
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeString(documentApproved);
        dest.writeString(period);
        dest.writeString(isoCode);
        dest.writeByte((byte) (supportLocalPlan ? 1 : 0));
        dest.writeByte((byte) (hasLocalPlan ? 1 : 0));
        dest.writeString(localMinutes);
        dest.writeString(localPlanCountryId);
        dest.writeByte((byte) (isTrial ? 1 : 0));
        dest.writeString(coinsPerNumber);
        dest.writeByte((byte) (isFromCoins ? 1 : 0));
        dest.writeByte((byte) (isFromBalance ? 1 : 0));
        // Written together with its class name; a null countryObj is written as a null marker and
        // reads back as null.
        dest.writeParcelable(countryObj, flags);
        dest.writeString(country);
        dest.writeString(freeMinutes);
        dest.writeString(channelsIncludedCount);
        dest.writeByte((byte) (isSmsEnabled ? 1 : 0));
        dest.writeByte((byte) (isVoiceEnabled ? 1 : 0));
        dest.writeString(supplier);
        dest.writeString(area);
        dest.writeParcelable(subscriptionPrice, flags);
        dest.writeParcelable(customOffer, flags);
        dest.writeString(originalToken);
        dest.writeString(productId);
        dest.writeString(productIdYearly);
        dest.writeString(productIdQuarterly);
        dest.writeString(productIdBiannually);
        dest.writeByte((byte) (whatsappEnabled ? 1 : 0));
        dest.writeByte((byte) (docsRequired ? 1 : 0));
        dest.writeByte((byte) (isStripeUpgradeEnabled ? 1 : 0));
        dest.writeString(fromBundle);
        dest.writeString(phoneNumberCategoryId);
        dest.writeString(subscriptionId);
        // writeTypedList writes -1 for a null list, so an object that was never parsed still
        // parcels; each element is written through its own writeToParcel.
        dest.writeTypedList(tollFreePrices);
        dest.writeTypedList(pricesList);
        dest.writeString(isAndroid);
        dest.writeString(subscriptionCanceled);
        dest.writeByte((byte) (forcePlanState ? 1 : 0));
        dest.writeByte((byte) (buyable ? 1 : 0));
        dest.writeString(paymentType);
        dest.writeString(planStatus);
    }

    /**
     * This shared creator does the reading, and it must consume fields in exactly the order
     * writeToParcel writes them.
     */
    public static final Creator<MyNumberDetails> CREATOR = new MultiTypeParcelableCreator(3);

    @NonNull
    @Override
    public String toString() {
        // Debug text only; customOffer, forcePlanState, buyable, paymentType and planStatus are
        // not printed.
        return "MyNumberDetails{" +
                "id='" + id + '\'' +
                ", number='" + number + '\'' +
                ", countryId='" + countryId + '\'' +
                ", areaId='" + areaId + '\'' +
                ", subscriptionExpiration='" + subscriptionExpiration + '\'' +
                ", autoRenewEnabled=" + autoRenewEnabled +
                ", isSelected=" + isSelected +
                ", documentApproved='" + documentApproved + '\'' +
                ", period='" + period + '\'' +
                ", isoCode='" + isoCode + '\'' +
                ", supportLocalPlan=" + supportLocalPlan +
                ", hasLocalPlan=" + hasLocalPlan +
                ", localMinutes='" + localMinutes + '\'' +
                ", localPlanCountryId='" + localPlanCountryId + '\'' +
                ", isTrial=" + isTrial +
                ", coinsPerNumber='" + coinsPerNumber + '\'' +
                ", isFromCoins=" + isFromCoins +
                ", isFromBalance=" + isFromBalance +
                ", countryObj=" + countryObj +
                ", country='" + country + '\'' +
                ", freeMinutes='" + freeMinutes + '\'' +
                ", channelsIncludedCount='" + channelsIncludedCount + '\'' +
                ", isSmsEnabled=" + isSmsEnabled +
                ", isVoiceEnabled=" + isVoiceEnabled +
                ", supplier='" + supplier + '\'' +
                ", area='" + area + '\'' +
                ", subscriptionPrice=" + subscriptionPrice +
                ", originalToken='" + originalToken + '\'' +
                ", productId='" + productId + '\'' +
                ", productIdYearly='" + productIdYearly + '\'' +
                ", productIdQuarterly='" + productIdQuarterly + '\'' +
                ", productIdBiannually='" + productIdBiannually + '\'' +
                ", whatsappEnabled=" + whatsappEnabled +
                ", docsRequired=" + docsRequired +
                ", isStripeUpgradeEnabled=" + isStripeUpgradeEnabled +
                ", fromBundle='" + fromBundle + '\'' +
                ", phoneNumberCategoryId='" + phoneNumberCategoryId + '\'' +
                ", subscriptionId='" + subscriptionId + '\'' +
                ", tollFreePrices=" + tollFreePrices +
                ", pricesList=" + pricesList +
                ", isAndroid='" + isAndroid + '\'' +
                ", subscriptionCanceled='" + subscriptionCanceled + '\'' +
                '}';
    }
}
