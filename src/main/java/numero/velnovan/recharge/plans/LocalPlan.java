/*
 * Holds one plan as the server describes it and carries it between Android components as a
 * Parcelable. fillFromJson copies each known key into a public field only when that key is
 * present, and builds the nested LocalPlanMinutes and NumberPrice objects, the latter with up to
 * three NumberPriceDetails. writeToParcel flattens the same fields, nested objects included, in a
 * fixed order that any reader of the parcel has to follow. The getters expose a few fields, and
 * hasNumber turns the string flag into a boolean.
 */
package numero.velnovan.recharge.plans;

import android.os.Parcel;
import android.os.Parcelable;

import ads.AdsManager;

import numero.presenter.MultiTypeParcelableCreator;
import numero.velnovan.numbers.details.prices.LocalPlanMinutes;

import org.json.JSONException;
import org.json.JSONObject;

public class LocalPlan implements Parcelable {

    public String planName;

    public String countryFlag;

    public LocalPlanMinutes minutes;

    public String price;

    public String hasNumber;

    public String code;
    public String phoneCode;

    /**
     * Not set by fillFromJson; it changes only by direct assignment and travels in the parcel as
     * one byte.
     */
    public boolean selected;

    public String androidIdentifier;
    public String planId;
    public String validity;
    public String supportedOperators;
    public String planType;
    public String validityDays;
    public String phoneNumberCountryId;
    public String phoneNumberCategoryId;
    public String localCurrencyPrice;
    public String localCurrency;
    public boolean hasAreas;
    public NumberPrice numberPrice;

    public LocalPlan() {
    }

    /**
     * Fills this plan from a JSON object. Absent keys leave their fields untouched, so a second
     * call on the same object keeps older values for any key the new JSON lacks.
     */
    public final void fillFromJson(JSONObject object) throws JSONException {
        if (object.has("has_areas")) {
            // Only the exact string "1" gives true: "1" gives true, "0" or "true" give false, and
            // a missing key leaves the default false.
            this.hasAreas = object.getString("has_areas").equals("1");
        }
        if (object.has("phone_number_category_id")) {
            this.phoneNumberCategoryId = object.getString("phone_number_category_id");
        }
        if (object.has("phone_number_country_id")) {
            this.phoneNumberCountryId = object.getString("phone_number_country_id");
        }
        if (object.has("validity_days")) {
            this.validityDays = object.getString("validity_days");
        }
        if (object.has("plan")) {
            this.planType = object.getString("plan");
        }
        if (object.has("id")) {
            this.planId = object.getString("id");
        }
        if (object.has("phone_code")) {
            this.phoneCode = object.getString("phone_code");
        }
        if (object.has("name")) {
            this.planName = object.getString("name");
        }

        if (object.has("price")) {
            this.price = object.getString("price");
        }

        if (object.has("has_number")) {
            this.hasNumber = object.getString("has_number");
        }

        if (object.has("code")) {
            this.code = object.getString("code");
        }

        if (object.has("flag")) {
            this.countryFlag = object.getString("flag");
        }

        if (object.has("android_identifer")) {
            this.androidIdentifier = object.getString("android_identifer");
        }

        AdsManager.ensureInitialized();

        if (object.has("validity")) {
            this.validity = object.getString("validity");
        }

        if (object.has("supported_operators")) {
            this.supportedOperators = object.getString("supported_operators");
        }

        // getJSONObject throws JSONException when "minutes" holds something other than an object;
        // the fill stops there and the fields already copied stay set.
        if (object.has("minutes")) {
            minutes = new LocalPlanMinutes();
            minutes.fromJson(object.getJSONObject("minutes"));
        }

        if (object.has("local_currency_price")) {
            this.localCurrencyPrice = object.getString("local_currency_price");
        }

        if (object.has("local_currency")) {
            this.localCurrency = object.getString("local_currency");
        }

        // has() is also true for a key whose value is JSON null, so the isNull check keeps a null
        // number_price away from getJSONObject; in that case numberPrice keeps its previous value.
        if (object.has("number_price") && !object.isNull("number_price")) {
            numberPrice = new NumberPrice();

            JSONObject numberPrices = object.getJSONObject("number_price");

            // Each period is built only when present and non-null, so a plan with only monthly
            // pricing ends up with quarterly and annually left null.
            if (numberPrices.has("monthly") && !numberPrices.isNull("monthly")) {
                numberPrice.monthly = new NumberPriceDetails();
                numberPrice.monthly.fillFromJson(numberPrices.getJSONObject("monthly"));
            }
            if (numberPrices.has("quarterly") && !numberPrices.isNull("quarterly")) {
                numberPrice.quarterly = new NumberPriceDetails();
                numberPrice.quarterly.fillFromJson(numberPrices.getJSONObject("quarterly"));
            }
            if (numberPrices.has("annually") && !numberPrices.isNull("annually")) {
                numberPrice.annually = new NumberPriceDetails();
                numberPrice.annually.fillFromJson(numberPrices.getJSONObject("annually"));
            }
        }
    }

    @Override
    public final String toString() {
        return "LocalPlan{" +
                "name='" + planName + '\'' +
                ", flag='" + countryFlag + '\'' +
                ", minutes=" + minutes +
                ", price='" + price + '\'' +
                ", hasNumber='" + hasNumber + '\'' +
                ", code='" + code + '\'' +
                ", phoneCode='" + phoneCode + '\'' +
                ", selected=" + selected +
                ", identifier='" + androidIdentifier + '\'' +
                ", id='" + planId + '\'' +
                ", validity='" + validity + '\'' +
                ", supportedOperators='" + supportedOperators + '\'' +
                ", plan='" + planType + '\'' +
                ", validityDays='" + validityDays + '\'' +
                ", phoneNumberCountryId='" + phoneNumberCountryId + '\'' +
                ", phoneNumberCategoryId='" + phoneNumberCategoryId + '\'' +
                ", hasAreas=" + hasAreas +
                ", numberPrice=" + numberPrice +
                '}';
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Writes every field in a fixed sequence that the reading side must take back in exactly this
     * order. selected and hasAreas go out as one byte each, 1 for true and 0 for false. The nested
     * minutes and numberPrice are written as parcelables and may be null.
     */
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.planName);
        dest.writeString(this.countryFlag);
        dest.writeParcelable(this.minutes, flags);
        dest.writeString(this.price);
        dest.writeString(this.hasNumber);
        dest.writeString(this.code);
        dest.writeString(this.phoneCode);
        dest.writeByte((byte) (this.selected ? 1 : 0));
        dest.writeString(this.androidIdentifier);
        dest.writeString(this.planId);
        dest.writeString(this.validity);
        dest.writeString(this.supportedOperators);
        dest.writeString(this.planType);
        dest.writeString(this.validityDays);
        dest.writeString(this.phoneNumberCountryId);
        dest.writeString(this.phoneNumberCategoryId);
        dest.writeString(this.localCurrencyPrice);
        dest.writeString(this.localCurrency);
        dest.writeByte((byte) (this.hasAreas ? 1 : 0));
        dest.writeParcelable(this.numberPrice, flags);
    }

    /**
     * Parcel reader for LocalPlan, provided by the shared MultiTypeParcelableCreator.
     */
    public static final Creator<LocalPlan> CREATOR = new MultiTypeParcelableCreator(4);

    public String getId() {
        return planId;
    }

    public String getName() {
        return planName;
    }

    public String getPrice() {
        return price;
    }

    public String getIdentifier() {
        return androidIdentifier;
    }

    public String getSupportedOperators() {
        return supportedOperators;
    }

    /** The server sends "1" when the plan comes with a number. */
    public boolean hasNumber() {
        // Comparing from the literal side means a null hasNumber returns false instead of
        // throwing.
        return "1".equals(hasNumber);
    }

    public String getCode() {
        return code;
    }

    public String getPhoneCode() {
        return phoneCode;
    }

    public boolean hasAreas() {
        return hasAreas;
    }

    public String getPhoneNumberCountryId() {
        return phoneNumberCountryId;
    }

    public String getPhoneNumberCategoryId() {
        return phoneNumberCategoryId;
    }
}
