/*
 * Describes one bundle offer. parseJson fills it from a JSON object by hand-read keys, with nested
 * details, countries, quotas, payment methods and a Gson-read offer price. The Parcel constructor
 * and writeToParcel share one field order, and getters expose the private fields. providerLabel,
 * zones, localCalls, productType, offerPrice and active are not in the parcel, so they come back
 * at their defaults after a round trip. The @SerializedName tags name JSON keys for Gson;
 * parseJson reads its keys itself and does not use them.
 */
package numero.api.lormetro.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import app.parcel.TypedParcelCreator;

import app.esim2.PlanType;

import numero.bean.balance.CustomOffer.CallingCustomOffer;
import numero.bean.balance.CustomOffer.Subscription;
import numero.bean.local_esim.PaymentMethods;
import numero.velnovan.lormetro.details.Quota;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LormeTroBundle implements Parcelable {

    public LormeTroBundle() {
    }


    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding or moving a field needs
     * the same change on both sides, or every later value is misread.
     */
    public LormeTroBundle(Parcel in) {
        id = in.readString();
        name = in.readString();
        description = in.readString();
        phoneCountry = in.readString();
        phoneCode = in.readString();
        quota = in.readString();
        days = in.readInt();
        minutes = in.readString();
        // details and paymentMethods are read with their class loaders, matching writeParcelable.
        // createTypedArrayList gives null for a list that was written as null.
        details = in.readParcelable(LormeTroBundleDetails.class.getClassLoader());
        supportedCountries = in.createTypedArrayList(LormeTroCountry.CREATOR);
        // detailsVisible comes back from one byte, and any non-zero value means true.
        detailsVisible = in.readByte() != 0;
        price = in.readString();
        logo = in.readString();
        supportedCountriesCount = in.readInt();
        quotas = in.createTypedArrayList(Quota.CREATOR);
        paymentMethods = in.readParcelable(PaymentMethods.class.getClassLoader());
        internationalCalls = in.readString();
        customOfferEnabled=in.readString();
    }

    public static final Creator<LormeTroBundle> CREATOR = new TypedParcelCreator(9);


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(phoneCountry);
        dest.writeString(phoneCode);
        dest.writeString(quota);
        dest.writeInt(days);
        dest.writeString(minutes);
        dest.writeParcelable(details, flags);
        dest.writeTypedList(supportedCountries);
        dest.writeByte((byte) (detailsVisible ? 1 : 0));
        dest.writeString(price);
        dest.writeString(logo);
        dest.writeInt(supportedCountriesCount);
        dest.writeTypedList(quotas);
        dest.writeParcelable(paymentMethods, flags);
        dest.writeString(internationalCalls);
        dest.writeString(customOfferEnabled);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each key is copied only when present, so absent keys leave earlier values in place. A
     * present key of the wrong kind, such as details not being an object, throws JSONException and
     * stops parsing partway, leaving the fields set so far.
     */
    public void parseJson(JSONObject localEsimsObj) throws JSONException {
        if (localEsimsObj.has("id")) {
            id = (localEsimsObj.getString("id"));
        }
        if (localEsimsObj.has("name")) {
            name = (localEsimsObj.getString("name"));
        }


        if (localEsimsObj.has("provider_label")) {
            providerLabel = (localEsimsObj.getString("provider_label"));
        }
        if (localEsimsObj.has("zones")) {
            zones = (localEsimsObj.getString("zones"));
        }


        if (localEsimsObj.has("description")) {
            description = (localEsimsObj.getString("description"));
        }
        if (localEsimsObj.has("local_calls")) {
            localCalls = (localEsimsObj.getString("local_calls"));
        }

        if (localEsimsObj.has("phone_country")) {
            phoneCountry = (localEsimsObj.getString("phone_country"));
        }
        if (localEsimsObj.has("phone_code")) {
            phoneCode = (localEsimsObj.getString("phone_code"));
        }
        if (localEsimsObj.has("quota")) {
            quota = (localEsimsObj.getString("quota"));
        }

        if (localEsimsObj.has("days")) {
            try {
                // days may arrive as a number or as text. "30" gives 30, while text such as "30
                // days" fails to parse and sets 0.
                days = Integer.parseInt(localEsimsObj.getString("days"));
            } catch (NumberFormatException ne) {
                ne.printStackTrace();
                days = 0;
            }
        }

        if (localEsimsObj.has("logo")) {
            logo = (localEsimsObj.getString("logo"));
        }


        if (localEsimsObj.has("minutes")) {
            minutes = (localEsimsObj.getString("minutes"));
        }
        // Only a value reading "1" means OneTime; any other value, including "2", gives
        // Subscription.
        if (localEsimsObj.has("product_type")) {
            PlanType type = PlanType.OneTime;
            try {
                if (!localEsimsObj.getString("product_type").equals("1")) {
                    type = PlanType.Subscription;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            productType = type;
        }
        if (localEsimsObj.has("price")) {
            price = (localEsimsObj.getString("price"));
        }
        if (localEsimsObj.has("international_calls")) {
            internationalCalls = (localEsimsObj.getString("international_calls"));
        }

        // Only JSONException is caught here, so a non-numeric count throws NumberFormatException
        // out of parseJson.
        try {
            if (localEsimsObj.has("supported_countries_count")) {
                supportedCountriesCount = Integer.parseInt(localEsimsObj.getString("supported_countries_count"));
            }
        } catch (JSONException ignored) {
            ignored.printStackTrace();
        }
        if (localEsimsObj.has("details")) {
            // Parses the nested object through LormeTroBundleDetails.parseJson and replaces any
            // earlier details object.
            JSONObject detailsObj = localEsimsObj.getJSONObject("details");
            LormeTroBundleDetails details = new LormeTroBundleDetails();
            details.parseJson(detailsObj);
            this.details = details;
        }

        if (localEsimsObj.has("supported_countries")) {
            // Builds a fresh list on each parse, so calling parseJson again replaces the countries
            // rather than adding to them.
            JSONArray countryArray = localEsimsObj.getJSONArray("supported_countries");
            ArrayList<LormeTroCountry> countryList = new ArrayList<>();
            for (int i = 0; i < countryArray.length(); i++) {
                // Each array entry must be a JSON object; LormeTroCountry.fromJson maps the single
                // country.
                LormeTroCountry eSimBundle = LormeTroCountry.fromJson(countryArray.getJSONObject(i));
                countryList.add(eSimBundle);
            }
            this.supportedCountries = countryList;
        }
        if (localEsimsObj.has("quotas")) {
            JSONArray quotasArray = localEsimsObj.getJSONArray("quotas");
            ArrayList<Quota> quotasList = new ArrayList<>();
            for (int i = 0; i < quotasArray.length(); i++) {
                Quota quota = new Quota();
                quota.parseJson(quotasArray.getJSONObject(i));
                quotasList.add(quota);
            }
            this.quotas = quotasList;
        }


        if (localEsimsObj.has("payment_methods")) {
            JSONObject obj = localEsimsObj.getJSONObject("payment_methods");
            this.paymentMethods = new PaymentMethods(obj);
        }

        // offer_price goes through Gson: the object is turned back into text and mapped onto
        // OfferPrice.
        if (localEsimsObj.has("offer_price")) {
            Gson gson = new Gson();
            String gsonOfferPrice = localEsimsObj.getJSONObject("offer_price").toString();
            offerPrice=gson.fromJson(gsonOfferPrice, OfferPrice.class);
        }

        if (localEsimsObj.has("custom_offer_enabled")) {
            // getString turns a JSON number into text, so 1 becomes "1".
            customOfferEnabled=localEsimsObj.getString("custom_offer_enabled");
        }
        if (localEsimsObj.has("custom_offer")) {
            Log.d("custom_offer",localEsimsObj.getJSONObject("custom_offer").toString());
            CallingCustomOffer customOffer=new CallingCustomOffer();
            JSONObject customOfferJson=localEsimsObj.getJSONObject("custom_offer");
            // enabled and subscription must both exist inside custom_offer, or getInt or
            // getJSONObject throws out of parseJson.
            customOffer.enabled = customOfferJson.getInt("enabled");
            JSONObject subscriptionJson=customOfferJson.getJSONObject("subscription");
            Subscription sub=new Subscription();
            sub.parseJson(subscriptionJson);
            customOffer.subscription = sub;
        }
    }

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("logo")
    private String logo;

    @SerializedName("phone_country")
    private String phoneCountry;

    @SerializedName("phone_code")
    private String phoneCode;

    @SerializedName("quota")
    private String quota;

    @SerializedName("provider_label")
    private String providerLabel;

    @SerializedName("zones")
    private String zones;

    public PlanType productType;

    @SerializedName("international_calls")
    private String internationalCalls;

    @SerializedName("description")
    private String description;

    @SerializedName("local_calls")
    private String localCalls;

    @SerializedName("days")
    private int days;

    @SerializedName("minutes")
    private String minutes;

    @SerializedName("price")
    private String price;

    @SerializedName("details")
    private LormeTroBundleDetails details;

    @SerializedName("supported_countries")
    private List<LormeTroCountry> supportedCountries;

    @SerializedName("quotas")
    private List<Quota> quotas;

    @SerializedName("supported_countries_count")
    private int supportedCountriesCount;

    @SerializedName("offer_price")
    private OfferPrice offerPrice;

    @SerializedName("custom_offer_enabled")
    private String customOfferEnabled;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getLogo() {
        return logo;
    }

    public String getPhoneCountry() {
        return phoneCountry;
    }

    public String getPhoneCode() {
        return phoneCode;
    }

    /**
     * Returns days as text, so a value that is unset or failed to parse shows as "0".
     */
    public String getDays() {
        return String.valueOf(days);
    }

    public LormeTroBundleDetails getDetails() {
        return details;
    }

    public String getInternationalCalls() {
        return internationalCalls;
    }

    public String getDescription() {
        return description;
    }

    public String getLocalCalls() {
        return localCalls;
    }

    public OfferPrice getOfferPrice() {
        return offerPrice;
    }

    public String getProviderLabel() {
        return providerLabel;
    }

    public String getZones() {
        return zones;
    }

    public List<LormeTroCountry> getSupportedCountries() {
        return supportedCountries;
    }

    public PaymentMethods paymentMethods;

    public int getSupportedCountriesCount() {
        return supportedCountriesCount;
    }

    /**
     * Raw List type; its elements are Quota objects, either from parseJson or from the Parcel.
     */
    public List getQuotas() {
        return quotas;
    }

    /**
     * parseJson sets neither flag, and of the two only detailsVisible goes into the parcel.
     */
    public boolean active;
    public boolean detailsVisible;

    @Override
    public String toString() {
        // providerLabel, zones, offerPrice, customOfferEnabled and active are not shown in this
        // text.
        return "LormeTroBundle{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", phoneCountry='" + phoneCountry + '\'' +
                ", phoneCode='" + phoneCode + '\'' +
                ", quota='" + quota + '\'' +
                ", days='" + days + '\'' +
                ", minutes='" + minutes + '\'' +
                ", productType=" + productType +
                ", details=" + details +
                ", supportedCountries=" + supportedCountries +
                ", detailsVisible=" + detailsVisible +
                ", price='" + price + '\'' +
                ", logo='" + logo + '\'' +
                ", supportedCountriesCount=" + supportedCountriesCount +
                ", quotas=" + quotas +
                ", paymentMethods=" + paymentMethods +
                ", internationalCalls='" + internationalCalls + '\'' +
                ", description='" + description + '\'' +
                ", localCalls='" + localCalls + '\'' +
                '}';
    }

    public String getCustomOfferEnabled() {
        return customOfferEnabled;
    }
}
