/*
 * Represents one calling-credit offer and the data around it: prices, dates, validity, remaining
 * time, supported countries, a custom offer, payment methods, and the number and audience
 * countries. parseJson reads the JSON object group by group, each group in its own try block. A
 * missing or mistyped value prints a stack trace or is skipped silently, that field stays as it
 * was, and the remaining groups still parse, so parseJson itself never throws JSONException.
 * Nested objects come from their own parsers, and the hidden offer price is built with Gson.
 * writeToParcel and the Parcel constructor carry every field in one shared order, and the CREATOR
 * depends on it.
 */
package numero.bean.balance.creditbundle;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import ads.AdsManager;

import java.util.ArrayList;

import numero.bean.balance.CustomOffer.CallingCustomOffer;
import numero.bean.local_esim.PaymentMethods;
import numero.virtualmobile.brivaren.models.callingoffers.HiddenOfferPrice;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VelvoVioBundle implements Parcelable {
    /**
     * These annotations give the JSON names that Gson would use. parseJson does not use them and
     * reads the same keys by hand.
     */
    @SerializedName("from_bundle")
    private int fromBundle;
    @SerializedName("rebuy")
    private boolean rebuy;
    @SerializedName("need_local_number")
    private int needLocalNumber;
    /**
     * parseJson never reads "slug", so slug is set only through the Parcel constructor.
     */
    @SerializedName("slug")
    private String slug;
    @SerializedName("offer_number_id")
    private String offerNumberId;
    @SerializedName("status")
    private String status;
    /**
     * These strings stay exactly as the JSON gave them: price and localCurrencyPrice are text, and
     * no field is turned into a date or an amount here.
     */
    public String id, velvoVioOfferId, title, price, startDate, endDate, validityEndDate, identifier, description, paymentType, offerType, numberOfferType, phoneNumber, validity, localCurrencyPrice, localCurrency;
    // The line under the title, how the validity is counted ("1": up to validityEndDate, else days) and the credit's name
    public String subtitle, validityType, name;
    // The credit's minutes and the currency of price
    public String minutes, currency;
    /**
     * This is never null after parseJson, which creates it before looking for "left_time".
     */
    public LeftTime leftTime;
    /**
     * This is null only until parseJson or the Parcel constructor runs. parseJson always replaces
     * it with a new list, which is empty when "supported_countries" is missing.
     */
    public ArrayList supportedCountries = null;
    public CallingCustomOffer customOffer;
    public PaymentMethods paymentMethods;
    public AudianceCountry audianceCountry;
    public PlanNumberCountry planNumberCountry;
    /**
     * This is not in the JSON: parseJson leaves it alone, and only the Parcel carries it, as a
     * byte.
     */
    public boolean selected;
    /**
     * Unlike most fields, parseJson sets this to null when "hidden_offer_price" is absent, so
     * parsing again clears an old value.
     */
    @SerializedName("hidden_offer_price")
    private HiddenOfferPrice hiddenOfferPrice;

    public VelvoVioBundle() {
    }

    /**
     * Reads every field in the exact order writeToParcel writes them, and booleans come back from
     * bytes where nonzero means true. A field added to one method must be added at the same
     * position in the other, or every later read takes the wrong value.
     */
    public VelvoVioBundle(Parcel in) {
        id = in.readString();
        velvoVioOfferId = in.readString();
        title = in.readString();
        price = in.readString();
        startDate = in.readString();
        endDate = in.readString();
        validityEndDate = in.readString();
        identifier = in.readString();
        leftTime = in.readParcelable(LeftTime.class.getClassLoader());
        // If the writer held a null list, writeTypedList wrote -1 and this call returns null.
        supportedCountries = in.createTypedArrayList(SupportedCountry.CREATOR);
        description = in.readString();
        paymentType = in.readString();
        offerType = in.readString();
        validity = in.readString();
        this.customOffer = in.readParcelable(CallingCustomOffer.class.getClassLoader());
        this.paymentMethods = in.readParcelable(PaymentMethods.class.getClassLoader());
        localCurrencyPrice = in.readString();
        localCurrency = in.readString();
        numberOfferType = in.readString();
        offerNumberId = in.readString();
        phoneNumber = in.readString();
        audianceCountry = in.readParcelable(AudianceCountry.class.getClassLoader());
        planNumberCountry = in.readParcelable(PlanNumberCountry.class.getClassLoader());
        slug = in.readString();
        status = in.readString();
        rebuy = in.readByte() != 0;
        needLocalNumber = in.readInt();
        fromBundle = in.readInt();
        hiddenOfferPrice = in.readParcelable(HiddenOfferPrice.class.getClassLoader());
        selected = in.readByte() != 0;
        subtitle = in.readString();
        validityType = in.readString();
        name = in.readString();
        minutes = in.readString();
        currency = in.readString();
    }

    public static final Creator<VelvoVioBundle> CREATOR = new Creator<VelvoVioBundle>() {
        @Override
        public VelvoVioBundle createFromParcel(Parcel in) {
            return new VelvoVioBundle(in);
        }

        @Override
        public VelvoVioBundle[] newArray(int size) {
            return new VelvoVioBundle[size];
        }
    };

    /**
     * Keys absent from the object leave their fields unchanged, so parsing into a used instance
     * merges the new data rather than resetting the object. The exceptions are leftTime and
     * supportedCountries, which are replaced on every call, and hiddenOfferPrice, which is cleared
     * when its key is absent.
     */
    public void parseJson(JSONObject velvoVioObj) {
        try {
            // A failure inside CallingCustomOffer.parseJson drops the whole custom offer, because
            // this.customOffer is assigned only after that call succeeds.
            if (velvoVioObj.has("custom_offer")) {
                JSONObject customOfferObj = velvoVioObj.getJSONObject("custom_offer");
                CallingCustomOffer offer = new CallingCustomOffer();
                offer.parseJson(customOfferObj);
                this.customOffer = offer;
            }
        } catch (JSONException e3) {
            e3.printStackTrace();
        }
        // These four reads share one try, so one failure stops the rest. For
        // {"rebuy":"maybe","from_bundle":1}, getBoolean throws on "maybe", and needLocalNumber and
        // fromBundle stay 0. getBoolean accepts true and false and the strings "true" and "false"
        // in any case.
        try {
            if (velvoVioObj.has("status")) {
                status = velvoVioObj.getString("status");
            }
            if (velvoVioObj.has("rebuy")) {
                rebuy = velvoVioObj.getBoolean("rebuy");
            }
            if (velvoVioObj.has("need_local_number")) {
                needLocalNumber = velvoVioObj.getInt("need_local_number");
            }
            if (velvoVioObj.has("from_bundle")) {
                fromBundle = velvoVioObj.getInt("from_bundle");
            }

        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        if (velvoVioObj.has("hidden_offer_price")) {
            try {
                JSONObject hiddenOffer = velvoVioObj.getJSONObject("hidden_offer_price");
                String json = hiddenOffer.toString();
                Gson gson = new Gson();
                // The nested object is turned back into text and handed to Gson, which maps it
                // onto HiddenOfferPrice by that class's own field names or annotations.
                this.hiddenOfferPrice = gson.fromJson(json, HiddenOfferPrice.class);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        } else
            hiddenOfferPrice = null;
        // This read has no has check, so a missing "id" prints a stack trace and leaves id
        // unchanged, which is null on a new object.
        try {
            this.id = velvoVioObj.getString("id");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            if (velvoVioObj.has("call_credit_offer_id"))
                this.velvoVioOfferId = velvoVioObj.getString("call_credit_offer_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            if (velvoVioObj.has("android_identifier")) {
                this.identifier = velvoVioObj.getString("android_identifier");
                AdsManager adsManager = AdsManager.INSTANCE;
                adsManager.getClass();
                // This runs once for each bundle whose JSON holds "android_identifier", after
                // identifier is stored.
                AdsManager.onIdentifierParsed();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            if (velvoVioObj.has("payment_type"))
                this.paymentType = velvoVioObj.getString("payment_type");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // end_date, validity_end_date, start_date, price, title and description are read without
        // has checks. Each missing one prints its own stack trace and keeps its old value without
        // blocking the others.
        try {
            this.endDate = velvoVioObj.getString("end_date");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            this.validityEndDate = velvoVioObj.getString("validity_end_date");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            this.startDate = velvoVioObj.getString("start_date");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            this.price = velvoVioObj.getString("price");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            this.title = velvoVioObj.getString("title");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            if (velvoVioObj.has("offer_type"))
                this.offerType = velvoVioObj.getString("offer_type");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            if (velvoVioObj.has("number_offer_type"))
                this.numberOfferType = velvoVioObj.getString("number_offer_type");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            if (velvoVioObj.has("phone_number"))
                this.phoneNumber = velvoVioObj.getString("phone_number");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Android's org.json getString turns any present value into text, numbers and JSON null
        // included: 30 becomes "30" and null becomes "null". These reads therefore fail only on a
        // missing key, which the has checks rule out.
        try {
            if (velvoVioObj.has("validity"))
                this.validity = velvoVioObj.getString("validity");
            if (velvoVioObj.has("validity_type"))
                this.validityType = velvoVioObj.getString("validity_type");
            if (velvoVioObj.has("sub_title"))
                this.subtitle = velvoVioObj.getString("sub_title");
            if (velvoVioObj.has("name"))
                this.name = velvoVioObj.getString("name");
            if (velvoVioObj.has("minutes"))
                this.minutes = velvoVioObj.getString("minutes");
            if (velvoVioObj.has("currency"))
                this.currency = velvoVioObj.getString("currency");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            this.description = velvoVioObj.getString("description");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // assigned before parsing, so an empty LeftTime remains when "left_time" is missing
            LeftTime leftTime = new LeftTime();
            this.leftTime = leftTime;
            // getJSONObject also throws when "left_time" holds something other than an object, and
            // this empty catch logs nothing in either case.
            JSONObject leftTimeObj = velvoVioObj.getJSONObject("left_time");
            leftTime.parseJson(leftTimeObj);
        } catch (JSONException e) {
        }
        try {
            if (velvoVioObj.has("number_country")) {
                PlanNumberCountry planNumberCountry = new PlanNumberCountry();
                // This is assigned before the object is read, so a "number_country" value that is
                // not an object leaves an empty PlanNumberCountry in place of the old one.
                this.planNumberCountry = planNumberCountry;
                JSONObject jsonObject = velvoVioObj.getJSONObject("number_country");
                if (jsonObject != null) {
                    if (jsonObject.has("code"))
                        planNumberCountry.code = jsonObject.optString("code");
                    if (jsonObject.has("flag"))
                        planNumberCountry.flag = jsonObject.optString("flag");
                    if (jsonObject.has("name"))
                        planNumberCountry.name = jsonObject.optString("name");
                }
            }
        } catch (JSONException e) {
        }

        try {
            // The list is replaced before the array is read, so a missing array leaves an empty
            // list and a bad element keeps the entries before it. With three elements where the
            // second is not an object, the list holds only the first.
            this.supportedCountries = new ArrayList();
            JSONArray supportedCountriesArray = velvoVioObj.getJSONArray("supported_countries");
            for (int i = 0; i < supportedCountriesArray.length(); i++) {
                JSONObject supportedObject = supportedCountriesArray.getJSONObject(i);
                SupportedCountry parseCountry = SupportedCountry.parseCountry(supportedObject);
                this.supportedCountries.add(parseCountry);
            }


        } catch (JSONException e2) {
            e2.printStackTrace();
        }

        try {
            if (velvoVioObj.has("local_currency_price"))
                this.localCurrencyPrice = velvoVioObj.getString("local_currency_price");
            if (velvoVioObj.has("local_currency"))
                this.localCurrency = velvoVioObj.getString("local_currency");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        try {
            if (velvoVioObj.has("offer_number_id"))
                this.offerNumberId = velvoVioObj.getString("offer_number_id");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        try {
            // PaymentMethods builds itself from the nested object, and the field changes only when
            // the key is present and holds an object.
            if (velvoVioObj.has("payment_methods")) {
                JSONObject paymentObjects = velvoVioObj.getJSONObject("payment_methods");
                this.paymentMethods = new PaymentMethods(paymentObjects);
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        try {
            // The key is spelled "audiance_country", as the JSON gives it. The object is built
            // fully before it is assigned, so a value that is not an object keeps the previous
            // audianceCountry, unlike number_country above.
            if (velvoVioObj.has("audiance_country")) {
                JSONObject paymentObjects = velvoVioObj.getJSONObject("audiance_country");
                AudianceCountry audianceCountry = new AudianceCountry();
                if (paymentObjects.has("name")) audianceCountry.name = paymentObjects.getString("name");
                if (paymentObjects.has("code")) audianceCountry.code = paymentObjects.getString("code");
                if (paymentObjects.has("flag")) audianceCountry.flag = paymentObjects.getString("flag");
                this.audianceCountry = audianceCountry;
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

    }

    // The offer's new and old price, from hidden_offer_price
    public HiddenOfferPrice getOfferPrice() {
        return hiddenOfferPrice;
    }

    /**
     * Returns the same object as getOfferPrice, which is null on a new instance or when the last
     * parse had no "hidden_offer_price".
     */
    public HiddenOfferPrice getHiddenOfferPrice() {
        return hiddenOfferPrice;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getId() {
        return id;
    }

    public String getVelvoVioOfferId() {
        return velvoVioOfferId;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getValidityEndDate() {
        return validityEndDate;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getDescription() {
        return description;
    }

    public String getPaymentType() {
        return paymentType;
    }

    /**
     * Casts the raw list to SupportedCountry without a check; parseJson and the Parcel constructor
     * fill it only with SupportedCountry entries.
     */
    public ArrayList<SupportedCountry> getSupportedCountries() {
        return supportedCountries;
    }

    public String getOfferNumberId() {
        return offerNumberId;
    }

    @Override
    public String toString() {
        return "VelvoVioBundle{" +
                "id='" + id + '\'' +
                ", velvoVioOfferId='" + velvoVioOfferId + '\'' +
                ", title='" + title + '\'' +
                ", price='" + price + '\'' +
                ", startDate='" + startDate + '\'' +
                ", endDate='" + endDate + '\'' +
                ", validityEndDate='" + validityEndDate + '\'' +
                ", identifier='" + identifier + '\'' +
                ", leftTime=" + leftTime +
                ", supportedCountries=" + supportedCountries +
                ", description='" + description + '\'' +
                ", paymentType='" + paymentType + '\'' +
                ", offerType='" + offerType + '\'' +
                ", numberOfferType='" + numberOfferType + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", validity='" + validity + '\'' +
                ", customOffer=" + customOffer +
                ", localCurrencyPrice='" + localCurrencyPrice + '\'' +
                ", localCurrency='" + localCurrency + '\'' +
                ", paymentMethods=" + paymentMethods +
                ", audianceCountry=" + audianceCountry +
                ", planNumberCountry=" + planNumberCountry +
                ", slug='" + slug + '\'' +
                ", status='" + status + '\'' +
                ", rebuy=" + rebuy +
                ", needLocalNumber=" + needLocalNumber +
                ", fromBundle=" + fromBundle +
                ", offerNumberId='" + offerNumberId + '\'' +
                ", hiddenOfferPrice=" + hiddenOfferPrice +
                ", selected=" + selected +
                '}';
    }

    /**
     * Writes in the order the Parcel constructor reads: each boolean as one byte of 1 or 0, nested
     * objects with writeParcelable, and the country list with writeTypedList. The five strings
     * from subtitle to currency come last in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(velvoVioOfferId);
        dest.writeString(title);
        dest.writeString(price);
        dest.writeString(startDate);
        dest.writeString(endDate);
        dest.writeString(validityEndDate);
        dest.writeString(identifier);
        dest.writeParcelable(leftTime, flags);
        dest.writeTypedList(supportedCountries);
        dest.writeString(description);
        dest.writeString(paymentType);
        dest.writeString(offerType);
        dest.writeString(validity);
        dest.writeParcelable(customOffer, flags);
        dest.writeParcelable(paymentMethods, flags);
        dest.writeString(localCurrencyPrice);
        dest.writeString(localCurrency);
        dest.writeString(numberOfferType);
        dest.writeString(offerNumberId);
        dest.writeString(phoneNumber);
        dest.writeParcelable(audianceCountry, flags);
        dest.writeParcelable(planNumberCountry, flags);
        dest.writeString(slug);
        dest.writeString(status);
        dest.writeByte((byte) (rebuy ? 1 : 0));
        dest.writeInt(needLocalNumber);
        dest.writeInt(fromBundle);
        dest.writeParcelable(hiddenOfferPrice, flags);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeString(subtitle);
        dest.writeString(validityType);
        dest.writeString(name);
        dest.writeString(minutes);
        dest.writeString(currency);
    }
}
