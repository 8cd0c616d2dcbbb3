/*
 * Models one phone-number listing: a country, a list of available numbers, offer periods, and area
 * and category identifiers. It is built either by parseJson, which reads a JSONObject key by key
 * and hands nested parts to Number.fromJson or Gson, or rebuilt from a Parcel that writeToParcel
 * wrote. toSubscriptionPrices converts the offer periods into NumberSubscriptionPrice entries,
 * choosing discounted or original prices by its flag. The getters return the stored lists
 * themselves, so a caller that changes a returned list changes this object.
 */
package numero.virtualmobile.brivaren.models.phonenumbers;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import numero.api.v2.social.NumberLocalPrice;
import numero.bean.Number;
import numero.velnovan.numbers.details.prices.NumberSubscriptionPrice;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PhoneNumber implements Parcelable {

    @SerializedName("country")
    private Country country;

    @SerializedName("numbers_list")
    private List<Number> numbers;

    @SerializedName("offer_period")
    private List<OfferPeriod> offerPeriods;

    @SerializedName("area_id")
    private String areaId;

    @SerializedName("area_name")
    private String areaName;

    @SerializedName("category_id")
    private String categoryId;

    @SerializedName("category_name")
    private String categoryName;

    /**
     * The read order must mirror writeToParcel: country, numbers, offerPeriods, areaId, areaName,
     * categoryId, categoryName. Typed lists that were written as null come back as null.
     */
    public PhoneNumber(Parcel in) {
        country = in.readParcelable(Country.class.getClassLoader());
        numbers = in.createTypedArrayList(Number.CREATOR);
        offerPeriods = in.createTypedArrayList(OfferPeriod.CREATOR);
        areaId = in.readString();
        areaName = in.readString();
        categoryId = in.readString();
        categoryName = in.readString();
    }

    public static final Creator<PhoneNumber> CREATOR = new Creator<PhoneNumber>() {
        @Override
        public PhoneNumber createFromParcel(Parcel in) {
            return new PhoneNumber(in);
        }

        @Override
        public PhoneNumber[] newArray(int size) {
            return new PhoneNumber[size];
        }
    };

    public final String getAreaId() {
        return areaId;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public final String getAreaName() {
        return areaName;
    }

    public final String getCategoryId() {
        return categoryId;
    }

    public final String getCategoryName() {
        return categoryName;
    }

    public final Country getCountry() {
        return country;
    }

    public final List<Number> getNumbers() {
        return numbers;
    }

    public final List<OfferPeriod> getOfferPeriods() {
        return offerPeriods;
    }

    /**
     * Builds one entry per offer period, in list order. With the flag true, an original price of
     * 10.0, a discount of 7.5 and period "3" give type 3, originalPrice "10.0" and discountPrice
     * "7.5". With the flag false, the original price replaces the discount, so both read "10.0",
     * and a local price in the given currency carries "10.0" as both total and price.
     * String.valueOf turns a price of 10 into "10.0".
     */
    public final ArrayList<NumberSubscriptionPrice> toSubscriptionPrices(String currency, boolean isShowOfferPrice) {
        ArrayList<NumberSubscriptionPrice> list = new ArrayList<>();
        for (int i = 0; i < offerPeriods.size(); i++) {
            OfferPeriod o = offerPeriods.get(i);
            String initPrice = String.valueOf(o.getOriginalPrice());
            String filteredPrice = String.valueOf(o.getDiscountPrice());
            if (!isShowOfferPrice) {
                filteredPrice = String.valueOf(o.getOriginalPrice());
            }
            String period = o.getPeriod();
            // unknown periods fall back to one month
            int months = 1;
            // For example, a period of "6" matches no case and yields type 1, the same as "1".
            switch (period) {
                case "1":
                    months = 1;
                    break;
                case "3":
                    months = 3;
                    break;
                case "12":
                    months = 12;
                    break;
            }
            NumberSubscriptionPrice np = new NumberSubscriptionPrice();
            np.type = months;
            np.originalPrice = initPrice;
            np.discountPrice = filteredPrice;
            // A local price is attached only when offer prices are not shown. Otherwise numberLocalPrice
            // is left unset on this object.
            if (!isShowOfferPrice) {
                NumberLocalPrice npp = new NumberLocalPrice();
                npp.currency = currency;
                npp.totalPrice = initPrice;
                npp.price = filteredPrice;
                np.numberLocalPrice = npp;
            }
            list.add(np);
        }
        return list;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Writes in the order the parcel constructor reads. writeTypedList flattens each element
        // with its own writeToParcel, and the constructor reads them back through Number.CREATOR
        // and OfferPeriod.CREATOR.
        dest.writeParcelable(country, flags);
        dest.writeTypedList(numbers);
        dest.writeTypedList(offerPeriods);
        dest.writeString(areaId);
        dest.writeString(areaName);
        dest.writeString(categoryId);
        dest.writeString(categoryName);
    }

    /**
     * Leaves every field null, and parseJson then sets only the keys that are present.
     */
    public PhoneNumber() {
    }

    /**
     * Each key is optional, and a missing key leaves its field null. A key that is present but has
     * the wrong type makes getJSONArray, getJSONObject or getString throw JSONException. getString
     * turns non-string values into text, so an area_id of 5 becomes "5".
     */
    public static PhoneNumber parseJson(JSONObject json) throws JSONException {
        PhoneNumber phoneNumber = new PhoneNumber();
        // Numbers are parsed by Number.fromJson rather than Gson, one object at a time in array
        // order.
        if (json.has("numbers_list")) {
            JSONArray numbersListJson = json.getJSONArray("numbers_list");
            List<Number> numberList = new ArrayList<>();
            for (int i = 0; i < numbersListJson.length(); i++) {
                Number number = new Number();
                number.fromJson(numbersListJson.getJSONObject(i));
                numberList.add(number);
            }
            phoneNumber.numbers = numberList;
        }
        if (json.has("country")) {
            // The nested object is turned back into a JSON string so Gson can bind it to Country
            // through the field annotations.
            String countryJsonString = json.getJSONObject("country").toString();
            phoneNumber.country = new Gson().fromJson(countryJsonString, Country.class);
        }
        if (json.has("offer_period")) {
            JSONArray offersJson = json.getJSONArray("offer_period");
            List<OfferPeriod> offers = new ArrayList<>();
            for (int i = 0; i < offersJson.length(); i++) {
                // Uses the same string round trip as the country, and a new Gson instance is
                // created for each offer.
                String offerJsonString = offersJson.getJSONObject(i).toString();
                OfferPeriod offer = new Gson().fromJson(offerJsonString, OfferPeriod.class);
                offers.add(offer);
            }
            phoneNumber.offerPeriods = offers;
        }
        if (json.has("area_id")) {
            phoneNumber.areaId = json.getString("area_id");
        }
        if (json.has("area_name")) {
            phoneNumber.areaName = json.getString("area_name");
        }
        if (json.has("category_id")) {
            phoneNumber.categoryId = json.getString("category_id");
        }
        if (json.has("category_name")) {
            phoneNumber.categoryName = json.getString("category_name");
        }
        return phoneNumber;
    }
}
