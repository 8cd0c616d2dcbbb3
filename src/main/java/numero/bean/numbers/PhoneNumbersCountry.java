/*
 * Builds one country offered for phone numbers from server JSON, covering its dial code, names,
 * fees, flags, document needs, display rates, custom offer and the subscription periods with their
 * prices, and parcels it. parseFromJson reads the country's own keys and then calls parsePrices.
 * parsePrices is public and works on any object that holds the same price blocks. Required keys
 * throw and stop the parse part way, while optional keys are guarded by has checks or caught
 * exceptions.
 */
package numero.bean.numbers;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import app.documents.ui.MultiTypeParcelCreator;

import numero.api.v2.social.NumberLocalPrice;
import numero.bean.SubscriptionPriceAnnually;
import numero.bean.SubscriptionPriceMonthly;
import numero.bean.balance.CustomOffer.CallingCustomOffer;
import numero.bean.balance.CustomOffer.Subscription;
import numero.velnovan.numbers.details.prices.NumberSubscriptionPrice;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneNumbersCountry implements Parcelable {

  public static final Parcelable.Creator<PhoneNumbersCountry> CREATOR = new MultiTypeParcelCreator(9);
  public String id;
  public String name;
  public String icon;
  public String hasLocal;
  public String phoneCode;
  public String isoCode;
  public String reachableLocallyOnly;
  public String promoText;
  /**
   * setupFee and monthlyFee hold the server's strings unchanged and stay null when their keys are
   * absent.
   */
  public String setupFee;
  public String monthlyFee;
  public boolean hasAreas;
  public boolean documentsRequired;
  /**
   * Set to a non-null object whenever parseFromJson gets past its required keys, though its local
   * and internal parts may be null or empty.
   */
  public RateToDisplay rateToDisplay;
  public SubscriptionPriceAnnually subscriptionPriceAnnually;
  /**
   * Filled by parsePrices with NumberSubscriptionPrice entries. It is empty, not null, once
   * parsePrices has run and no period qualified.
   */
  public ArrayList pricesList;
  /**
   * Both document strings start as "" from the no-arg constructor and are replaced only by the
   * inner keys of "requird_docs_type".
   */
  public String docsRequiredString;
  public String docsAddressType;
  public String supportWhatsapp;
  public String countryFlag;
  public boolean blackFridayEnabled;
  /**
   * Null unless the JSON has "custom_offer".
   */
  public CallingCustomOffer customOffer;
  public SubscriptionPriceMonthly subscriptionPriceMonthly;
  /** The country list shows no price for this country ("hide_price" "1"). */
  public boolean hidePrice;
  /** The country's tracking key and its local minutes; null when the JSON has none. */
  public String slug;
  public String localMinutes;
  /** "1" when the country's numbers come from one area only; the tag other screens mark a built country with. */
  public String singleAreaFlag;
  public String tag;

  /**
   * Starts the document strings as "" so they are not null when the JSON carries no document type.
   */
  public PhoneNumbersCountry() {
    docsRequiredString = "";
    docsAddressType = "";
  }

  /**
   * Leaves every field at its default, so unlike the no-arg form both document strings start null.
   */
  public PhoneNumbersCountry(int unused) {
  }

  /**
   * Reads the required phone_code, name and id first, so a missing one throws before any field is
   * changed.
   */
  public final void parseFromJson(JSONObject json) throws JSONException {
    final String phone_code = json.getString("phone_code");
    final String name = json.getString("name");
    final String id = json.getString("id");

    // slug and local_minutes become null when absent, while single_area falls back to "0".
    slug = json.has("slug") ? json.getString("slug") : null;
    localMinutes = json.has("local_minutes") ? json.getString("local_minutes") : null;
    singleAreaFlag = json.optString("single_area", "0");

    String countryFlag = null;
    // countryFlag is written only when the key exists, so an absent key keeps any earlier value.
    if (json.has("country_flag")) {
      countryFlag = json.getString("country_flag");
      this.countryFlag = countryFlag;
    }

    String iso_code = null;
    // iso_code and has_local are optional. A failed read leaves them null and only prints the
    // stack trace, and support_whatsapp is handled the same way.
    try {
      iso_code = json.getString("iso_code");
    } catch (JSONException e) {
      e.printStackTrace();
    }

    String support_whatsapp = null;
    if (json.has("support_whatsapp")) {
      try {
        support_whatsapp = json.getString("support_whatsapp");
        this.supportWhatsapp = support_whatsapp;
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }

    String has_local = null;

    try {
      has_local = json.getString("has_local");
    } catch (JSONException e) {
      e.printStackTrace();
    }

    // icon is required. By this point slug, local_minutes, single_area, country_flag and
    // support_whatsapp are already stored, so a missing icon throws with those fields changed and
    // the rest untouched.
    final String icon = json.getString("icon");

    // Each RateValues is attached before its JSON block is read, which can leave partial data. If
    // "rate_to_display" is missing, both parts stay null. If "local" is missing, local is an empty
    // RateValues and internal stays null. If only "internal" is missing, local is filled and
    // internal is empty.
    RateToDisplay rateToDispl = new RateToDisplay();
    try {
      JSONObject object = json.getJSONObject("rate_to_display");
      RateValues localRateValues = new RateValues();
      rateToDispl.local = localRateValues;
      JSONObject localJson = object.getJSONObject("local");
      localRateValues.parseFromJson(localJson);

      RateValues internalRateValues = new RateValues();
      rateToDispl.internal = internalRateValues;
      JSONObject internalJson = object.getJSONObject("internal");
      internalRateValues.parseFromJson(internalJson);
    } catch (JSONException e) {
      e.printStackTrace();
    }

    this.rateToDisplay = rateToDispl;

    // The core fields are stored only here, after every required read has passed.
    this.id = id;
    this.phoneCode = phone_code;
    this.name = name;
    this.hasLocal = has_local;
    this.isoCode = iso_code;
    this.icon = icon;

    // Each key below is read only if present. has is true even for a JSON null, and getBoolean
    // then throws, which ends the parse before the custom offer and the prices.
    if (json.has("reachable_locally_only")) {
      this.reachableLocallyOnly = json.getString("reachable_locally_only");
    }

    if (json.has("setup_fee")) {
      this.setupFee = json.getString("setup_fee");
    }

    if (json.has("monthly_fee")) {
      this.monthlyFee = json.getString("monthly_fee");
    }

    if (json.has("documents_required")) {
      this.documentsRequired = json.getBoolean("documents_required");
    }

    if (json.has("has_areas")) {
      // Only the text "1" sets hasAreas to true; "0", "true" or any other value sets it false, and
      // an absent key keeps the earlier value.
      this.hasAreas = json.getString("has_areas").equals("1");
    }

    // optString returns "" for a missing key, so hidePrice is false unless the value reads as "1".
    // Unlike the neighbouring flags, it is reset on every parse.
    this.hidePrice = "1".equals(json.optString("hide_price"));

    if (json.has("black_friday_enabled")) {
      this.blackFridayEnabled = json.getBoolean("black_friday_enabled");
    }

    // The document strings are overwritten only by inner keys that exist, so an object with just
    // "address_type" keeps docsRequiredString at its prior value.
    if (json.has("requird_docs_type")) {
      JSONObject typeObj = json.getJSONObject("requird_docs_type");
      if (typeObj.has("required_docs_str")) {
        docsRequiredString = typeObj.getString("required_docs_str");
      }
      if (typeObj.has("address_type")) {
        docsAddressType = typeObj.getString("address_type");
      }
    }

    // Once "custom_offer" is present, its "enabled" int and "subscription" object are required. A
    // missing one throws before parsePrices, so pricesList is not filled, and customOffer is
    // assigned only after both reads succeed.
    if (json.has("custom_offer")) {
      final CallingCustomOffer customOffer = new CallingCustomOffer();
      JSONObject customOfferObject = json.getJSONObject("custom_offer");
      int enabled = customOfferObject.getInt("enabled");
      customOffer.enabled = enabled;

      JSONObject subscriptionJsonObject = customOfferObject.getJSONObject("subscription");
      Subscription subscription = new Subscription();
      subscription.parseJson(subscriptionJsonObject);

      customOffer.subscription = subscription;
      this.customOffer = customOffer;
    }

    parsePrices(json);
  }

  /** The periods the number is sold for, into pricesList; an area's JSON carries the same blocks (Area.parseJson). */
  public final void parsePrices(JSONObject json) throws JSONException {
    // One NumberLocalPrice built from "discount_rates" is shared by every entry below. It is read
    // outside the try blocks, so a value that is not an object throws out of this method with
    // pricesList unchanged.
    NumberLocalPrice CachedNumberLocalPrice = null;
    if (json.has("discount_rates")) {
      JSONObject discountRatesJson = json.getJSONObject("discount_rates");
      CachedNumberLocalPrice = NumberLocalPrice.fromJson(discountRatesJson);
    }

    // Entries are added annual (type 12), biannual (type 6), quarterly (type 3), then monthly
    // (type 1), so the list keeps that order whatever order the JSON keys have.
    final ArrayList localList = new ArrayList();
    try {
      // The summary object is replaced with an empty one before the key check, so it is non-null
      // after any call, even when the block is absent.
      subscriptionPriceAnnually = new SubscriptionPriceAnnually();
      if (json.has("subscription_price_annually")) {
        // All five keys must exist. The summary fields are set only after all five reads succeed,
        // and a missing key drops the whole annual entry while the other periods still parse in
        // their own try blocks.
        JSONObject priceObj = json.getJSONObject("subscription_price_annually");

        String monthly_subscription_monthly_price =
            priceObj.getString("monthly_subscription_monthly_price");
        String monthly_subscription_yearly_price =
            priceObj.getString("monthly_subscription_yearly_price");
        String yearly_subscription_monthly_price =
            priceObj.getString("yearly_subscription_monthly_price");
        String yearly_subscription_yearly_price =
            priceObj.getString("yearly_subscription_yearly_price");
        String yearly_subscription_Discount = priceObj.getString("yearly_subscription_Discount");

        subscriptionPriceAnnually.monthlySubscriptionMonthlyPrice =
            monthly_subscription_monthly_price;
        subscriptionPriceAnnually.monthlySubscriptionYearlyPrice =
            monthly_subscription_yearly_price;
        subscriptionPriceAnnually.yearlySubscriptionMonthlyPrice =
            yearly_subscription_monthly_price;
        subscriptionPriceAnnually.yearlySubscriptionYearlyPrice =
            yearly_subscription_yearly_price;
        subscriptionPriceAnnually.yearlySubscriptionDiscount =
            yearly_subscription_Discount;

        // The monthly plan's yearly price fills both original prices and the yearly plan's yearly
        // price fills both discount prices. For example, "120" and "100" give originalPrice "120"
        // and discountPrice "100", with the discount text copied unchanged.
        NumberSubscriptionPrice nPrice = new NumberSubscriptionPrice();
        nPrice.type = 12;
        nPrice.originalPrice = monthly_subscription_yearly_price;
        nPrice.yearlyOriginalPrice = monthly_subscription_yearly_price;
        nPrice.discountPrice = yearly_subscription_yearly_price;
        nPrice.yearlyDiscountPrice = yearly_subscription_yearly_price;
        nPrice.discount = yearly_subscription_Discount;
        nPrice.numberLocalPrice = CachedNumberLocalPrice;
        // The annual entry is kept only when yearlyDiscountPrice is non-empty and is not the text
        // "null" in any case. The other periods test discountPrice instead.
        if (nPrice.yearlyDiscountPrice != null && !nPrice.yearlyDiscountPrice.isEmpty()) {
          if (!nPrice.yearlyDiscountPrice.equalsIgnoreCase("null")) {
            localList.add(nPrice);
          }
        }
      }

      subscriptionPriceAnnually = subscriptionPriceAnnually;
    } catch (JSONException e) {
      e.printStackTrace();
    }

    // The biannual and quarterly blocks map the period's original and discount prices directly,
    // set yearlyOriginalPrice to "", carry the period's yearly price as yearlyDiscountPrice, and
    // fill no summary object.
    try {
      if (json.has("subscription_price_biannually")) {
        JSONObject priceObj = json.getJSONObject("subscription_price_biannually");

        String biannually_subscription_biannually_original_price =
            priceObj.getString("biannually_subscription_biannually_original_price");
        String biannually_subscription_discount =
            priceObj.getString("biannually_subscription_discount");
        String biannually_subscription_biannually_discount_price =
            priceObj.getString("biannually_subscription_biannually_discount_price");
        String biannually_subscription_yearly_price =
            priceObj.getString("biannually_subscription_yearly_price");

        NumberSubscriptionPrice nPrice = new NumberSubscriptionPrice();
        nPrice.type = 6;
        nPrice.originalPrice = biannually_subscription_biannually_original_price;
        nPrice.yearlyOriginalPrice = "";
        nPrice.discountPrice = biannually_subscription_biannually_discount_price;
        nPrice.yearlyDiscountPrice = biannually_subscription_yearly_price;
        nPrice.discount = biannually_subscription_discount;
        nPrice.numberLocalPrice = CachedNumberLocalPrice;

        // For example, a discount price of "" or "NULL" drops only this period's entry.
        if (nPrice.discountPrice != null && !nPrice.discountPrice.isEmpty()) {
          if (!nPrice.discountPrice.equalsIgnoreCase("null")) {
            localList.add(nPrice);
          }
        }
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }

    try {
      if (json.has("subscription_price_quarterly")) {
        JSONObject priceObj = json.getJSONObject("subscription_price_quarterly");

        String quarterly_subscription_quarterly_original_price =
            priceObj.getString("quarterly_subscription_quarterly_original_price");
        String quarterly_subscription_discount =
            priceObj.getString("quarterly_subscription_discount");
        String quarterly_subscription_quarterly_discount_price =
            priceObj.getString("quarterly_subscription_quarterly_discount_price");
        String quarterly_subscription_yearly_price =
            priceObj.getString("quarterly_subscription_yearly_price");

        NumberSubscriptionPrice nPrice = new NumberSubscriptionPrice();
        nPrice.type = 3;
        nPrice.originalPrice = quarterly_subscription_quarterly_original_price;
        nPrice.yearlyOriginalPrice = "";
        nPrice.discountPrice = quarterly_subscription_quarterly_discount_price;
        nPrice.yearlyDiscountPrice = quarterly_subscription_yearly_price;
        nPrice.discount = quarterly_subscription_discount;
        nPrice.numberLocalPrice = CachedNumberLocalPrice;

        if (nPrice.discountPrice != null && !nPrice.discountPrice.isEmpty()) {
          if (!nPrice.discountPrice.equalsIgnoreCase("null")) {
            localList.add(nPrice);
          }
        }
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }

    try {
      // Like the annual summary, subscriptionPriceMonthly is reset on every call and is filled
      // once all four reads succeed. This happens even if the check below then drops the monthly
      // entry.
      subscriptionPriceMonthly = new SubscriptionPriceMonthly();
      if (json.has("subscription_price_monthly")) {
        JSONObject priceObj = json.getJSONObject("subscription_price_monthly");

        String monthly_subscription_monthly_original_price =
            priceObj.getString("monthly_subscription_monthly_original_price");
        String monthly_subscription_discount =
            priceObj.getString("monthly_subscription_discount");
        String monthly_subscription_monthly_discount_price =
            priceObj.getString("monthly_subscription_monthly_discount_price");
        String monthly_subscription_yearly_price =
            priceObj.getString("monthly_subscription_yearly_price");

        subscriptionPriceMonthly.monthlySubscriptionMonthlyOriginalPrice =
            monthly_subscription_monthly_original_price;
        subscriptionPriceMonthly.monthlySubscriptionDiscount =
            monthly_subscription_discount;
        subscriptionPriceMonthly.monthlySubscriptionMonthlyDiscountPrice =
            monthly_subscription_monthly_discount_price;
        subscriptionPriceMonthly.monthlySubscriptionYearlyPrice =
            monthly_subscription_yearly_price;

        NumberSubscriptionPrice nPrice = new NumberSubscriptionPrice();
        nPrice.type = 1;
        nPrice.originalPrice = monthly_subscription_monthly_original_price;
        nPrice.yearlyOriginalPrice = "";
        nPrice.discountPrice = monthly_subscription_monthly_discount_price;
        nPrice.yearlyDiscountPrice = monthly_subscription_yearly_price;
        nPrice.discount = monthly_subscription_discount;
        nPrice.numberLocalPrice = CachedNumberLocalPrice;
        if (nPrice.discountPrice != null && !nPrice.discountPrice.isEmpty()) {
          if (!nPrice.discountPrice.equalsIgnoreCase("null")) {
            localList.add(nPrice);
          }
        }
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }

    // pricesList is replaced with a fresh list on each call. It is empty when no block was present
    // or none passed its check.
    pricesList = localList;
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  public final String getId() { return id; }
  public final void setId(String id) { this.id = id; }
  public final String getName() { return name; }
  public final void setName(String name) { this.name = name; }
  public final String getIcon() { return icon; }
  public final void setIcon(String icon) { this.icon = icon; }
  public final String getHasLocal() { return hasLocal; }
  public final void setHasLocal(String hasLocal) { this.hasLocal = hasLocal; }
  /** True when the country sells local numbers ("1"). */
  public final boolean hasLocal() { return "1".equals(hasLocal); }
  public final String getIsoCode() { return isoCode; }
  public final void setIsoCode(String isoCode) { this.isoCode = isoCode; }
  public final String getReachableLocallyOnly() { return reachableLocallyOnly; }
  public final void setReachableLocallyOnly(String reachableLocallyOnly) { this.reachableLocallyOnly = reachableLocallyOnly; }
  public final String getPromoText() { return promoText; }
  public final void setPromoText(String promoText) { this.promoText = promoText; }
  public final String getSetupFee() { return setupFee; }
  public final void setSetupFee(String setupFee) { this.setupFee = setupFee; }
  public final String getMonthlyFee() { return monthlyFee; }
  public final void setMonthlyFee(String monthlyFee) { this.monthlyFee = monthlyFee; }
  public final boolean hasAreas() { return hasAreas; }
  public final void setHasAreas(boolean hasAreas) { this.hasAreas = hasAreas; }
  public final boolean isDocumentsRequired() { return documentsRequired; }
  public final void setDocumentsRequired(boolean documentsRequired) { this.documentsRequired = documentsRequired; }
  public final RateToDisplay getRateToDisplay() { return rateToDisplay; }
  public final void setRateToDisplay(RateToDisplay rateToDisplay) { this.rateToDisplay = rateToDisplay; }
  public final SubscriptionPriceAnnually getSubscriptionPriceAnnually() { return subscriptionPriceAnnually; }
  public final void setSubscriptionPriceAnnually(SubscriptionPriceAnnually subscriptionPriceAnnually) { this.subscriptionPriceAnnually = subscriptionPriceAnnually; }
  public final ArrayList getPricesList() { return pricesList; }
  public final void setPricesList(ArrayList pricesList) { this.pricesList = pricesList; }
  public final void setPhoneCode(String phoneCode) { this.phoneCode = phoneCode; }

  public final String getPhoneCode() {
    // Returns "" for null or the exact text "null". This comparison is case-sensitive, unlike
    // PhoneNumbersCategory.getId, so "NULL" is returned as is.
    if (phoneCode != null && !phoneCode.equals("null")) {
      return phoneCode;
    } else {
      return "";
    }
  }

  @Override
  public final String toString() {
    return "PhoneNumbersCountry{" + "id='" + id
        + '\''
        + ", name='"
        + name
        + '\''
        + ", icon='"
        + icon
        + '\''
        + ", hasLocal='"
        + hasLocal
        + '\''
        + ", phoneCode='"
        + phoneCode
        + '\''
        + ", isoCode='"
        + isoCode
        + '\''
        + ", reachableLocallyOnly='"
        + reachableLocallyOnly
        + '\''
        + ", promoText='"
        + promoText
        + '\''
        + ", setupFee='"
        + setupFee
        + '\''
        + ", monthlyFee='"
        + monthlyFee
        + '\''
        + ", hasAreas="
        + hasAreas
        + ", documentsRequired="
        + documentsRequired
        + ", rateToDisplay="
        + rateToDisplay
        + ", subscriptionPriceAnnually="
        + subscriptionPriceAnnually
        + ", subsPriceMonthlyData="
        + subscriptionPriceMonthly
        + ", pricesList="
        + pricesList
        + ", docsRequiredString='"
        + docsRequiredString
        + '\''
        + ", docsAddressType='"
        + docsAddressType
        + '\''
        + ", supportWhatsapp='"
        + supportWhatsapp
        + '\''
        + ", flag='"
        + countryFlag
        + '\''
        + ", isBlackFridayEnabled="
        + blackFridayEnabled
        + ", customOffer="
        + customOffer
        + '}';
  }

  @Override
  public final void writeToParcel(Parcel parcel, int i) {
    parcel.writeString(id);
    parcel.writeString(name);
    parcel.writeString(icon);
    parcel.writeString(hasLocal);
    parcel.writeString(phoneCode);
    parcel.writeString(isoCode);
    parcel.writeString(reachableLocallyOnly);
    parcel.writeString(promoText);
    parcel.writeString(setupFee);
    parcel.writeString(monthlyFee);
    parcel.writeByte((byte) (hasAreas ? 1 : 0));
    parcel.writeByte((byte) (documentsRequired ? 1 : 0));
    parcel.writeParcelable(rateToDisplay, i);
    parcel.writeParcelable(subscriptionPriceAnnually, i);
    parcel.writeParcelable(subscriptionPriceMonthly, i);
    parcel.writeTypedList(pricesList);
    parcel.writeString(docsRequiredString);
    parcel.writeString(docsAddressType);
    parcel.writeString(supportWhatsapp);
    parcel.writeString(countryFlag);
    parcel.writeByte((byte) (blackFridayEnabled ? 1 : 0));
    parcel.writeParcelable(customOffer, i);
    parcel.writeString(slug);
    parcel.writeString(localMinutes);
    parcel.writeByte((byte) (hidePrice ? 1 : 0));
    parcel.writeString(singleAreaFlag);
  }
}
