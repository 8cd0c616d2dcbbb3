/*
 * Models an area where numbers are sold. It is filled either from an entry of the areas endpoint
 * (parseJson) or from the area keys of a number object (fromJson), then passed between screens as
 * a Parcelable. Both parsers copy the raw fields into the screen-facing aliases price, fee, code
 * and label. Both also take the subscription periods through pricesOf, which reuses
 * PhoneNumbersCountry's price parser. localPrice, customOffer, phoneCode and singleArea are never
 * set here, so callers fill them after parsing.
 */
package numero.bean;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel3.ParcelCreators;
import numero.bean.balance.CustomOffer.CallingCustomOffer;
import numero.api.v2.social.NumberLocalPrice;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import numero.bean.numbers.PhoneNumbersCountry;

/** An area of a country where numbers are sold, one entry of the areas endpoint's "areas". */
public class Area implements Parcelable {
    public String id;
    public String name;
    public String areaCode;
    public String setupFee;
    public String monthlyPrice;
    /** "true" when numbers of this area sell fast. */
    public String highDemand;
    /** Numbers of this area need documents before they are given. */
    public boolean requiredDocs;
    /** The page's discount rates in the local currency, shared by its areas. */
    public NumberLocalPrice localPrice;
    /** The names the numbers screens read: monthly price, setup fee, area id, name, documents needed. */
    public String price, fee, code, label;
    public boolean requiresDocuments;
    /** The subscription periods offered for the area's numbers (NumberSubscriptionPrice), as on PhoneNumbersCountry. */
    public ArrayList pricesList;
    public SubscriptionPriceAnnually subscriptionPriceAnnually;
    /** The country's custom offer, handed on from the country to the number screens. */
    public CallingCustomOffer customOffer;
    /** The country's phone code and whether the country has this one area only (local plans build such an area). */
    public String phoneCode;
    public boolean singleArea;

    /**
     * Whatever ParcelCreators case 25 reads must take the fields in exactly the order
     * writeToParcel writes them, so a field added to one side must be added to the other at the
     * same position.
     */
    public static final Creator<Area> CREATOR = new ParcelCreators<>(25);

    /** id and name are required; the other keys may be absent. */
    public void parseJson(JSONObject json) throws JSONException {
        // getString throws JSONException when id or name is missing. id is assigned first, so a
        // missing name leaves a new id beside the older values of every other field.
        id = json.getString("id");
        name = json.getString("name");
        // optString turns a number into its text, so "setup_fee": 5 gives "5". Absent keys take
        // the defaults: with no setup_fee and no monthly_price both fields become "0".
        areaCode = json.optString("area_code", "");
        setupFee = json.optString("setup_fee", "0");
        monthlyPrice = json.optString("monthly_price", "0");
        highDemand = json.optString("high_demand", "false");
        // Only the text "1" means documents are needed. "required_docs": 1 and "1" both give true,
        // while "true", "0" or no key give false.
        requiredDocs = "1".equals(json.optString("required_docs"));
        // The aliases are copies taken at parse time, so assigning monthlyPrice later does not
        // change price.
        price = monthlyPrice;
        fee = setupFee;
        code = id;
        label = name;
        requiresDocuments = requiredDocs;
        // Never null after parsing; without the key its prices stay null, which reads as no discount.
        subscriptionPriceAnnually = new SubscriptionPriceAnnually();
        JSONObject annual = json.optJSONObject("subscription_price_annually");
        if (annual != null) {
            subscriptionPriceAnnually.monthlySubscriptionMonthlyPrice = annual.optString("monthly_subscription_monthly_price");
            subscriptionPriceAnnually.monthlySubscriptionYearlyPrice = annual.optString("monthly_subscription_yearly_price");
            subscriptionPriceAnnually.yearlySubscriptionMonthlyPrice = annual.optString("yearly_subscription_monthly_price");
            subscriptionPriceAnnually.yearlySubscriptionYearlyPrice = annual.optString("yearly_subscription_yearly_price");
            subscriptionPriceAnnually.yearlySubscriptionDiscount = annual.optString("yearly_subscription_Discount");
        }
        // The periods it is sold for; the details screen lists them.
        pricesList = pricesOf(json);
    }

    /** The area of a number object (expired-number status): keys area_id, area, area_code, setup_fee, monthly_fee, docs_required, all optional. */
    public void fromJson(JSONObject json) {
        // Each optString falls back to the field's current value, so only keys present in the
        // object overwrite earlier data. On a fresh Area the absent keys stay null.
        id = json.optString("area_id", id);
        name = json.optString("area", name);
        areaCode = json.optString("area_code", areaCode);
        setupFee = json.optString("setup_fee", setupFee);
        monthlyPrice = json.optString("monthly_fee", monthlyPrice);
        // Unlike the other keys, an absent docs_required does not keep the old value: it sets
        // requiredDocs to false.
        requiredDocs = "1".equals(json.optString("docs_required"));
        price = monthlyPrice;
        fee = setupFee;
        // Here code takes the area code, whereas parseJson sets it to the id.
        code = areaCode;
        label = name;
        requiresDocuments = requiredDocs;
        // the periods it is renewed for
        pricesList = pricesOf(json);
    }

    /** The periods of an area's numbers, in the blocks a country's prices come in (null when its discount rates are no object). */
    private static ArrayList pricesOf(JSONObject json) {
        PhoneNumbersCountry periods = new PhoneNumbersCountry();
        try {
            // A JSONException from the price parser is only logged. The method then returns
            // whatever pricesList the fresh PhoneNumbersCountry holds at that point, so neither
            // parser fails because of bad prices.
            periods.parsePrices(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return periods.pricesList;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(areaCode);
        dest.writeString(setupFee);
        dest.writeString(monthlyPrice);
        dest.writeString(highDemand);
        dest.writeByte((byte) (requiredDocs ? 1 : 0));
        dest.writeParcelable(localPrice, flags);
        dest.writeString(price);
        dest.writeString(fee);
        dest.writeString(code);
        dest.writeString(label);
        dest.writeByte((byte) (requiresDocuments ? 1 : 0));
        dest.writeTypedList(pricesList);
        dest.writeParcelable(subscriptionPriceAnnually, flags);
        dest.writeParcelable(customOffer, flags);
        dest.writeString(phoneCode);
        dest.writeByte((byte) (singleArea ? 1 : 0));
    }

    @Override
    public String toString() {
        // Only id, name, areaCode and requiredDocs appear, for example Area{id='12', name='North',
        // areaCode='212', requiredDocs=true}.
        return "Area{id='" + id + "', name='" + name + "', areaCode='" + areaCode + "', requiredDocs=" + requiredDocs + '}';
    }
}
