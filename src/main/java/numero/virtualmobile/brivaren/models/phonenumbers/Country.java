/*
 * Carries one country record from a phone-number listing, mapped by Gson from the snake_case JSON
 * keys named on each field and passed between Android components as a Parcelable. Every field,
 * fees and ratings included, is kept as a raw String with no parsing or checks, so callers convert
 * values themselves. The parcel constructor and writeToParcel move all 37 fields in one fixed
 * order, and toString prints them all. Only the id, name, phone code and ISO code have getters.
 */
package numero.virtualmobile.brivaren.models.phonenumbers;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * No no-argument constructor is declared, so Gson allocates instances without calling one, and any
 * field whose key is absent from the JSON stays null.
 */
public class Country implements Parcelable {
    /**
     * Gson also reads a JSON number into a String field, so an id sent as 42 is stored as the text
     * "42".
     */
    @SerializedName("id")
    private String id;

    @SerializedName("country_type")
    private String countryType;

    @SerializedName("country_code")
    private String countryCode;

    @SerializedName("country_name")
    private String countryName;

    /**
     * Returned by getCountryPhoneCode exactly as received, with no formatting or trimming.
     */
    @SerializedName("country_phonecode")
    private String countryPhoneCode;

    /**
     * This fee and the fee, credit and rating fields below stay strings, so any arithmetic needs
     * the caller to parse them and to handle null or non-numeric text.
     */
    @SerializedName("setup_fee")
    private String setupFee;

    @SerializedName("monthly_fee")
    private String monthlyFee;

    @SerializedName("supplier")
    private String supplier;

    @SerializedName("channel_fee")
    private String channelFee;

    @SerializedName("order_no")
    private String orderNo;

    @SerializedName("s_country_id")
    private String sCountryId;

    /**
     * Flag-like values such as this one are strings, not booleans, so a check must compare against
     * the exact text the server sends.
     */
    @SerializedName("allow_required_docs_esim")
    private String allowRequiredDocsEsim;

    @SerializedName("minimum_vendor_rating")
    private String minimumVendorRating;

    /**
     * The serialized key, not the field name, decides what is read, so the key must stay exactly
     * as written to keep matching the payload.
     */
    @SerializedName("maximum_verndor_rating")
    private String maximumVendorRating;

    /**
     * JSON key matching is case-sensitive, so this upper-case key matches only an upper-case key
     * in the payload.
     */
    @SerializedName("DIDWW")
    private String didww;

    @SerializedName("reachable_locally_only")
    private String reachableLocallyOnly;

    @SerializedName("monthly_credit")
    private String monthlyCredit;

    @SerializedName("is_toll_free")
    private String isTollFree;

    /**
     * Returned by getCountryIso.
     */
    @SerializedName("country_iso")
    private String countryIso;

    @SerializedName("didww_id")
    private String didwwId;

    @SerializedName("last_time_priced")
    private String lastTimePriced;

    @SerializedName("dbkg_order_id")
    private String dbkgOrderId;

    @SerializedName("allow_required_docs_esim_didww")
    private String allowRequiredDocsEsimDidww;

    @SerializedName("country_shown")
    private String countryShown;

    @SerializedName("iso3")
    private String iso3;

    @SerializedName("sell_packages")
    private String sellPackages;

    @SerializedName("has_local_rate")
    private String hasLocalRate;

    @SerializedName("updated_required_documents")
    private String updatedRequiredDocuments;

    @SerializedName("has_bundle_before")
    private String hasBundleBefore;

    @SerializedName("local_credit_from")
    private String localCreditFrom;

    @SerializedName("local_credit_to")
    private String localCreditTo;

    @SerializedName("international_credit_from")
    private String internationalCreditFrom;

    @SerializedName("international_credit_to")
    private String internationalCreditTo;

    @SerializedName("seller_type")
    private String sellerType;

    @SerializedName("flaged_as_required_documents")
    private String flagedAsRequiredDocuments;

    @SerializedName("has_access_request")
    private String hasAccessRequest;

    @SerializedName("support_whatsapp")
    private String supportWhatsapp;

    /**
     * Reads the 37 strings in exactly the order writeToParcel writes them. Because every field is
     * a String, a mismatch throws nothing and instead shifts values into the wrong fields. A new
     * field must be added at the same position on both sides.
     */
    public Country(Parcel in) {
        id = in.readString();
        countryType = in.readString();
        countryCode = in.readString();
        countryName = in.readString();
        countryPhoneCode = in.readString();
        setupFee = in.readString();
        monthlyFee = in.readString();
        supplier = in.readString();
        channelFee = in.readString();
        orderNo = in.readString();
        sCountryId = in.readString();
        allowRequiredDocsEsim = in.readString();
        minimumVendorRating = in.readString();
        maximumVendorRating = in.readString();
        didww = in.readString();
        reachableLocallyOnly = in.readString();
        monthlyCredit = in.readString();
        isTollFree = in.readString();
        countryIso = in.readString();
        didwwId = in.readString();
        lastTimePriced = in.readString();
        dbkgOrderId = in.readString();
        allowRequiredDocsEsimDidww = in.readString();
        countryShown = in.readString();
        iso3 = in.readString();
        sellPackages = in.readString();
        hasLocalRate = in.readString();
        updatedRequiredDocuments = in.readString();
        hasBundleBefore = in.readString();
        localCreditFrom = in.readString();
        localCreditTo = in.readString();
        internationalCreditFrom = in.readString();
        internationalCreditTo = in.readString();
        sellerType = in.readString();
        flagedAsRequiredDocuments = in.readString();
        hasAccessRequest = in.readString();
        supportWhatsapp = in.readString();
    }

    /**
     * Parcel looks this up by reflection under the exact name CREATOR when PhoneNumber reads its
     * country with readParcelable, so it must stay public, static and named this way.
     */
    public static final Creator<Country> CREATOR = new Creator<Country>() {
        @Override
        public Country createFromParcel(Parcel in) {
            return new Country(in);
        }

        @Override
        public Country[] newArray(int size) {
            return new Country[size];
        }
    };

    public final String getCountryIso() {
        return countryIso;
    }

    @Override
    public final int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    public final String getCountryName() {
        return countryName;
    }

    public final String getCountryPhoneCode() {
        return countryPhoneCode;
    }

    public final String getId() {
        return id;
    }

    /**
     * Prints every field wrapped in quotes. A null field is joined as the text null, so an unset
     * id shows as id='null' and looks the same as the string "null".
     */
    @Override
    public final String toString() {
        return "Country{" +
                "id='" + id + '\'' +
                ", countryType='" + countryType + '\'' +
                ", countryCode='" + countryCode + '\'' +
                ", countryName='" + countryName + '\'' +
                ", countryPhoneCode='" + countryPhoneCode + '\'' +
                ", setupFee='" + setupFee + '\'' +
                ", monthlyFee='" + monthlyFee + '\'' +
                ", supplier='" + supplier + '\'' +
                ", channelFee='" + channelFee + '\'' +
                ", orderNo='" + orderNo + '\'' +
                ", sCountryId='" + sCountryId + '\'' +
                ", allowRequiredDocsEsim='" + allowRequiredDocsEsim + '\'' +
                ", minimumVendorRating='" + minimumVendorRating + '\'' +
                ", maximumVendorRating='" + maximumVendorRating + '\'' +
                ", didww='" + didww + '\'' +
                ", reachableLocallyOnly='" + reachableLocallyOnly + '\'' +
                ", monthlyCredit='" + monthlyCredit + '\'' +
                ", isTollFree='" + isTollFree + '\'' +
                ", countryIso='" + countryIso + '\'' +
                ", didwwId='" + didwwId + '\'' +
                ", lastTimePriced='" + lastTimePriced + '\'' +
                ", dbkgOrderId='" + dbkgOrderId + '\'' +
                ", allowRequiredDocsEsimDidww='" + allowRequiredDocsEsimDidww + '\'' +
                ", countryShown='" + countryShown + '\'' +
                ", iso3='" + iso3 + '\'' +
                ", sellPackages='" + sellPackages + '\'' +
                ", hasLocalRate='" + hasLocalRate + '\'' +
                ", updatedRequiredDocuments='" + updatedRequiredDocuments + '\'' +
                ", hasBundleBefore='" + hasBundleBefore + '\'' +
                ", localCreditFrom='" + localCreditFrom + '\'' +
                ", localCreditTo='" + localCreditTo + '\'' +
                ", internationalCreditFrom='" + internationalCreditFrom + '\'' +
                ", internationalCreditTo='" + internationalCreditTo + '\'' +
                ", sellerType='" + sellerType + '\'' +
                ", flagedAsRequiredDocuments='" + flagedAsRequiredDocuments + '\'' +
                ", hasAccessRequest='" + hasAccessRequest + '\'' +
                ", supportWhatsapp='" + supportWhatsapp + '\'' +
                '}';
    }

    /**
     * Parcel.writeString accepts null, so fields left null by Gson survive the round trip as null.
     * The flags are not needed here because nothing nested is written.
     */
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(countryType);
        dest.writeString(countryCode);
        dest.writeString(countryName);
        dest.writeString(countryPhoneCode);
        dest.writeString(setupFee);
        dest.writeString(monthlyFee);
        dest.writeString(supplier);
        dest.writeString(channelFee);
        dest.writeString(orderNo);
        dest.writeString(sCountryId);
        dest.writeString(allowRequiredDocsEsim);
        dest.writeString(minimumVendorRating);
        dest.writeString(maximumVendorRating);
        dest.writeString(didww);
        dest.writeString(reachableLocallyOnly);
        dest.writeString(monthlyCredit);
        dest.writeString(isTollFree);
        dest.writeString(countryIso);
        dest.writeString(didwwId);
        dest.writeString(lastTimePriced);
        dest.writeString(dbkgOrderId);
        dest.writeString(allowRequiredDocsEsimDidww);
        dest.writeString(countryShown);
        dest.writeString(iso3);
        dest.writeString(sellPackages);
        dest.writeString(hasLocalRate);
        dest.writeString(updatedRequiredDocuments);
        dest.writeString(hasBundleBefore);
        dest.writeString(localCreditFrom);
        dest.writeString(localCreditTo);
        dest.writeString(internationalCreditFrom);
        dest.writeString(internationalCreditTo);
        dest.writeString(sellerType);
        dest.writeString(flagedAsRequiredDocuments);
        dest.writeString(hasAccessRequest);
        dest.writeString(supportWhatsapp);
    }
}
