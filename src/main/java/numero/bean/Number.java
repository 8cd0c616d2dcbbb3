/*
 * Holds the details of one phone number: the number and its masked form, feature flags, credits,
 * prices and store product ids, nearly all kept as strings. fromJson fills the fields from a
 * server JSON object, and a few getters normalise blank values. The Parcel constructor and
 * writeToParcel move an instance between Android components. The constructor must read fields in
 * exactly the order writeToParcel writes them, because a Parcel is read back by position. The
 * @SerializedName annotations let Gson map the same JSON keys straight onto the private fields.
 */
package numero.bean;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.ParcelCreator;

import com.google.gson.annotations.SerializedName;

import ads.AdsManager;

import java.util.ArrayList;

import numero.notify.image.Formatter2;

import numero.api.v2.social.NumberLocalPrice;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.linphone.mediastream.Log;

public class Number implements Parcelable {
    /**
     * Android looks up this public static CREATOR to rebuild Number objects from a parcel.
     */
    public static final Creator<Number> CREATOR = new ParcelCreator(5);
    public String channelsIncludedCount;
    /**
     * Raw ArrayList that fromJson and the Parcel constructor fill with TollFreePrice elements;
     * writeToParcel needs them to be Parcelable. It stays null when the JSON has no
     * toll_free_prices key.
     */
    public ArrayList tollFreePrices = null;
    public String numberViewsCount;
    /**
     * monthlyPrice and msgFromVendor are never set by fromJson; here they get values only from the
     * parcel or by direct assignment.
     */
    public String monthlyPrice;
    public String msgFromVendor;
    @SerializedName("android_product_id_yearly")
    private String androidProductIdYearly;
    @SerializedName("android_product_id_biannually")
    private String androidProductIdBiannually;
    @SerializedName("android_product_id_quarterly")
    private String androidProductIdQuarterly;
    /**
     * fromJson stores android_product_id_quarterly here and android_product_id_biannually in
     * productIdBiannually, leaving the annotated private fields androidProductIdQuarterly and
     * androidProductIdBiannually untouched.
     */
    public String productIdQuarterly;
    public String productIdBiannually;
    public String localCurrency;
    /**
     * Set by fromJson from local_currency_price. It is not written to the parcel, so it is null
     * after unparcelling.
     */
    public NumberLocalPrice localPrice;
    @SerializedName("coins_per_number")
    private String coinsPerNumber;
    @SerializedName("number")
    private String number;
    @SerializedName("hidden_phone_number")
    private String hiddenPhoneNumber;
    @SerializedName("free_minutes")
    private String freeMinutes;
    @SerializedName("sms_enabled")
    private String smsEnabled;
    @SerializedName("PerSMSAfterFreeSMS")
    private String perSMSAfterFreeSMS;
    @SerializedName("docs_required")
    private String docsRequired;
    @SerializedName("whatsapp_enabled")
    private String whatsappEnabled;
    @SerializedName("monthly_credit")
    private String monthlyCredit;
    @SerializedName("voice_enabled")
    private String voiceEnabled;
    @SerializedName("supplier")
    private String supplier;
    @SerializedName("android_product_id")
    private String androidProductId;
    @SerializedName("aditional_data")
    private String aditionalData;
    @SerializedName("huawei_product_id")
    private String huaweiProductId;
    @SerializedName("huawei_product_id_yearly")
    private String huaweiProductIdYearly;
    @SerializedName("huawei_product_id_quarterly")
    private String huaweiProductIdQuarterly;
    @SerializedName("huawei_product_id_biannually")
    private String huaweiProductIdBiannually;
    @SerializedName("country_code")
    private String countryCode;

    /**
     * No-arg constructor used before fromJson and usable by Gson; every field starts null.
     */
    public Number() {
    }

    /**
     * Reads fields in the same order writeToParcel writes them, so adding or moving a field needs
     * the same change in both places. localPrice, the private quarterly and biannually ids, the
     * huawei ids and countryCode are not in the parcel and come back null.
     */
    public Number(Parcel in) {
        coinsPerNumber = in.readString();
        number = in.readString();
        hiddenPhoneNumber = in.readString();
        freeMinutes = in.readString();
        smsEnabled = in.readString();
        numberViewsCount = in.readString();
        perSMSAfterFreeSMS = in.readString();
        docsRequired = in.readString();
        whatsappEnabled = in.readString();
        msgFromVendor = in.readString();
        monthlyCredit = in.readString();
        voiceEnabled = in.readString();
        supplier = in.readString();
        androidProductId = in.readString();
        aditionalData = in.readString();
        monthlyPrice = in.readString();
        channelsIncludedCount = in.readString();
        androidProductIdYearly = in.readString();
        // createTypedArrayList returns null when the writer wrote a null list, so a null
        // tollFreePrices round-trips as null.
        tollFreePrices = in.createTypedArrayList(TollFreePrice.CREATOR);
        productIdQuarterly = in.readString();
        productIdBiannually = in.readString();
        localCurrency = in.readString();
    }

    public void setFreeMinutes(String freeMinutes) {
        this.freeMinutes = freeMinutes;
    }

    public void setMonthlyCredit(String monthlyCredit) {
        this.monthlyCredit = monthlyCredit;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setPerSMSAfterFreeSMS(String perSMSAfterFreeSMS) {
        this.perSMSAfterFreeSMS = perSMSAfterFreeSMS;
    }

    public void setAndroidProductIdYearly(String androidProductIdYearly) {
        this.androidProductIdYearly = androidProductIdYearly;
    }

    public void setSmsEnabled(String smsEnabled) {
        this.smsEnabled = smsEnabled;
    }

    public void setSupplier(String supplier) {
        this.supplier = supplier;
    }

    public void setVoiceEnabled(String voiceEnabled) {
        this.voiceEnabled = voiceEnabled;
    }

    public void setWhatsappEnabled(String whatsappEnabled) {
        this.whatsappEnabled = whatsappEnabled;
    }

    public void setHiddenPhoneNumber(String hiddenPhoneNumber) {
        this.hiddenPhoneNumber = hiddenPhoneNumber;
    }

    /**
     * Parses in two phases. Each key is read into a local inside its own try, so one missing or
     * mistyped key does not stop the others, and the locals are copied to the fields at the end.
     * Keys read without a has() check log a stack trace when absent and end as null.
     * tollFreePrices, localPrice and localCurrency are written directly during parsing rather than
     * in the final copy.
     */
    public void fromJson(JSONObject dataObj) {
        Log.d("response", "get numberDetail respone" + dataObj);
        String number12 = null;
        String hiddenPhoneNumber12 = null;
        String coinsPerNumber12 = null;
        String freeMinutes12 = null;
        String smsEnabled12 = null;
        String voiceEnabled12 = null;
        String supplier12 = null;
        String aditionalData12 = null;
        String androidId = null;
        String androidIdYearly = null;
        String androidIdQuarterly = null;
        String androidIdBiannually = null;
        String whatsappEnabled12 = null;
        String perSMSAfterFreeSMS12 = null;
        String numberViewsCount12 = null;
        String docsRequired12 = null;
        String monthlyCredit12 = null;
        // Starts as "" rather than null, so channelsIncludedCount becomes "" when
        // channels_included_count is absent or unreadable.
        String channelsIncludedCount12 = "";
        try {
            number12 = dataObj.getString("number");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            hiddenPhoneNumber12 = dataObj.getString("hidden_phone_number");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Optional keys are checked with has() first, so their absence logs nothing; the value
        // still ends up null.
        if (dataObj.has("coins_per_number"))
            try {
                coinsPerNumber12 = dataObj.getString("coins_per_number");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        if (dataObj.has("free_minutes"))
            try {
                freeMinutes12 = dataObj.getString("free_minutes");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        if (dataObj.has("sms_enabled"))
            try {
                smsEnabled12 = dataObj.getString("sms_enabled");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        try {
            voiceEnabled12 = dataObj.getString("voice_enabled");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            supplier12 = dataObj.getString("supplier");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            if (dataObj.has("android_product_id")) {
                Log.d("product_id", "android_product_id =>" + null);
                androidId = dataObj.getString("android_product_id");
            }
            AdsManager.INSTANCE.refresh();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            if (dataObj.has("android_product_id_yearly")) {
                androidIdYearly = dataObj.getString("android_product_id_yearly");
            }
            AdsManager.INSTANCE.refresh();
        } catch (JSONException e) {
        }
        try {
            if (dataObj.has("android_product_id_quarterly")) {
                androidIdQuarterly = dataObj.getString("android_product_id_quarterly");
            }
            AdsManager.INSTANCE.refresh();
        } catch (JSONException e) {
        }
        try {
            if (dataObj.has("android_product_id_biannually")) {
                androidIdBiannually = dataObj.getString("android_product_id_biannually");
            }
            AdsManager.INSTANCE.refresh();
        } catch (JSONException e) {
        }
        try {
            if (dataObj.has("channels_included_count")) {
                channelsIncludedCount12 = dataObj.getString("channels_included_count");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // The list is assigned only after every element parses. If any element lacks name or
            // price, getString throws, the loop stops and tollFreePrices keeps its previous value.
            if (dataObj.has("toll_free_prices")) {
                JSONArray mArrayCountries = dataObj.getJSONArray("toll_free_prices");
                ArrayList<TollFreePrice> mListCountries = new ArrayList<>();
                for (int i = 0; i < mArrayCountries.length(); i++) {
                    JSONObject mObjItem = mArrayCountries.getJSONObject(i);
                    String name = mObjItem.getString("name");
                    String price = mObjItem.getString("price");

                    mListCountries.add(new TollFreePrice(name, price));
                }
                this.tollFreePrices = mListCountries;
            }
        } catch (JSONException ignore) {
            ignore.printStackTrace();
        }

        if (dataObj.has("whatsapp_enabled")) {
            try {
                whatsappEnabled12 = dataObj.getString("whatsapp_enabled");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        try {
            perSMSAfterFreeSMS12 = dataObj.getString("PerSMSAfterFreeSMS");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (dataObj.has("number_views_count"))
            try {
                numberViewsCount12 = dataObj.getString("number_views_count");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        try {
            docsRequired12 = dataObj.getString("docs_required");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            monthlyCredit12 = dataObj.getString("monthly_credit");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            aditionalData12 = dataObj.getString("aditional_data");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // These three reads share one try, so an exception while parsing local_currency_price
            // also skips local_currency and discount_rates.
            if (dataObj.has("local_currency_price")) {
                localPrice = NumberLocalPrice.fromJson(dataObj.getJSONObject("local_currency_price"));
            }
            if (dataObj.has("local_currency")) {
                localCurrency = dataObj.getString("local_currency");
            }
            if (dataObj.has("discount_rates")) {
                NumberLocalPrice.fromJson(dataObj.getJSONObject("discount_rates"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The raw values read above, possibly null, are passed through Formatter2.withPrefix with
        // "+" before being stored.
        number = Formatter2.withPrefix("+", number12);
        hiddenPhoneNumber = Formatter2.withPrefix("+", hiddenPhoneNumber12);
        smsEnabled = smsEnabled12;
        voiceEnabled = voiceEnabled12;
        freeMinutes = freeMinutes12;
        // If android_product_id was absent, androidId is null and trim throws
        // NullPointerException. The catch then leaves androidProductId at its previous value,
        // while every other field assigned in this block is overwritten, with null when its key
        // was missing.
        try {
            androidProductId = androidId.trim();
        } catch (Exception e) {
            e.printStackTrace();
        }
        androidProductIdYearly = androidIdYearly;
        productIdQuarterly = androidIdQuarterly;
        productIdBiannually = androidIdBiannually;
        whatsappEnabled = whatsappEnabled12;
        perSMSAfterFreeSMS = perSMSAfterFreeSMS12;
        numberViewsCount = numberViewsCount12;
        docsRequired = docsRequired12;
        monthlyCredit = monthlyCredit12;
        supplier = supplier12;
        aditionalData = aditionalData12;
        coinsPerNumber = coinsPerNumber12;
        channelsIncludedCount = channelsIncludedCount12;


    }

    public String getAditionalData() {
        // Treats null, "" and the text "null" in any letter case as absent and returns "". For
        // example, "NULL" gives "" while "abc" is returned unchanged.
        return aditionalData != null && !aditionalData.isEmpty() && !aditionalData.equalsIgnoreCase("null") ? aditionalData : "";
    }

    public void setAditionalData(String aditionalData) {
        this.aditionalData = aditionalData;
    }

    /**
     * Returns 0, meaning the parcel holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public String getAndroidProductId() {
        // Same blank check as getAditionalData, but an absent value comes back as null, so callers
        // must null-check the product id.
        return androidProductId != null && !androidProductId.isEmpty() && !androidProductId.equalsIgnoreCase("null") ? androidProductId : null;
    }

    public void setAndroidProductId(String androidProductId) {
        this.androidProductId = androidProductId;
    }

    public String getAndroidProductIdYearly() {
        // Returns null for null, "" or "null" in any case, and otherwise the stored yearly id as
        // is.
        return androidProductIdYearly != null && !androidProductIdYearly.isEmpty() && !androidProductIdYearly.equalsIgnoreCase("null") ? androidProductIdYearly : null;
    }

    public String getCoinsPerNumber() {
        return coinsPerNumber;
    }

    public void setCoinsPerNumber(String coinsPerNumber) {
        this.coinsPerNumber = coinsPerNumber;
    }

    public String getDocsRequired() {
        return docsRequired;
    }

    public String getFreeMinutes() {
        return freeMinutes;
    }

    public String getMonthlyCredit() {
        // Returns "" instead of null for a missing or "null" credit, so callers always get a
        // non-null string.
        return monthlyCredit != null && !monthlyCredit.isEmpty() && !monthlyCredit.equalsIgnoreCase("null") ? monthlyCredit : "";
    }

    public String getNumber() {
        return number;
    }

    public String getPerSMSAfterFreeSMS() {
        return perSMSAfterFreeSMS;
    }

    public String getSmsEnabled() {
        return smsEnabled;
    }

    public String getSupplier() {
        return supplier;
    }

    @Override
    public String toString() {
        // Prints localPrice under the label numberLocalPrice; the huawei ids, countryCode and the
        // private quarterly and biannually ids are left out.
        return "Number{" + "coinsPerNumber='" + coinsPerNumber + '\'' + ", number='" + number + '\'' + ", hiddenPhoneNumber='" + hiddenPhoneNumber + '\'' + ", freeMinutes='" + freeMinutes + '\'' + ", smsEnabled='" + smsEnabled + '\'' + ", numberViewsCount='" + numberViewsCount + '\'' + ", perSMSAfterFreeSMS='" + perSMSAfterFreeSMS + '\'' + ", docsRequired='" + docsRequired + '\'' + ", whatsappEnabled='" + whatsappEnabled + '\'' + ", msgFromVendor='" + msgFromVendor + '\'' + ", monthlyCredit='" + monthlyCredit + '\'' + ", voiceEnabled='" + voiceEnabled + '\'' + ", supplier='" + supplier + '\'' + ", androidProductId='" + androidProductId + '\'' + ", aditionalData='" + aditionalData + '\'' + ", monthlyPrice='" + monthlyPrice + '\'' + ", channelsIncludedCount='" + channelsIncludedCount + '\'' + ", androidProductIdYearly='" + androidProductIdYearly + '\'' + ", tollFreePrices=" + tollFreePrices + ", productIdQuarterly='" + productIdQuarterly + '\'' + ", productIdBiannually='" + productIdBiannually + '\'' + ", localCurrency='" + localCurrency + '\'' + ", numberLocalPrice=" + localPrice + '}';
    }

    public String getVoiceEnabled() {
        return voiceEnabled;
    }

    public String getWhatsappEnabled() {
        return whatsappEnabled;
    }

    public String getHiddenPhoneNumber() {
        return hiddenPhoneNumber;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(coinsPerNumber);
        dest.writeString(number);
        dest.writeString(hiddenPhoneNumber);
        dest.writeString(freeMinutes);
        dest.writeString(smsEnabled);
        dest.writeString(numberViewsCount);
        dest.writeString(perSMSAfterFreeSMS);
        dest.writeString(docsRequired);
        dest.writeString(whatsappEnabled);
        dest.writeString(msgFromVendor);
        dest.writeString(monthlyCredit);
        dest.writeString(voiceEnabled);
        dest.writeString(supplier);
        dest.writeString(androidProductId);
        dest.writeString(aditionalData);
        dest.writeString(monthlyPrice);
        dest.writeString(channelsIncludedCount);
        dest.writeString(androidProductIdYearly);
        // writeTypedList writes the list length first, or -1 for a null list, then each
        // TollFreePrice in order.
        dest.writeTypedList(tollFreePrices);
        dest.writeString(productIdQuarterly);
        dest.writeString(productIdBiannually);
        dest.writeString(localCurrency);
    }

}
