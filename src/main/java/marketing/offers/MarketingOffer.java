/*
 * Carries one offer between screens as a Parcelable. The Parcel constructor reads the fields in
 * exactly the order writeToParcel writes them. Adding, removing or reordering a field must
 * therefore change both places in step, or every later field is read into the wrong slot. The enum
 * travels as its name string, while leftTime and supportedCountries use their own Parcelable
 * support. CREATOR is what Android uses to rebuild the offer from the Intent extra.
 */
package marketing.offers;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import bundles.BundleType2;
import numero.bean.balance.creditbundle.LeftTime;
import numero.bean.balance.creditbundle.SupportedCountry;

/**
 * One marketing offer of the offers screen: what it sells (type), its prices as the server sends
 * them, the time left and the number it is for (country, category, area). Handed on to GalteNia
 * as a Parcelable ("OfferObject").
 */
public class MarketingOffer implements Parcelable {
    public String offerId;
    public String name;
    public String message;
    public String conditions;
    public String buttonText;
    public String campaign;
    public String storeHint;
    public String price;
    public String oldPrice;
    public String originalPrice;
    public String amount;
    public String endDate;
    public BundleType2 type;
    public LeftTime leftTime;
    public ArrayList<SupportedCountry> supportedCountries;
    public String countryId;
    public String countryName;
    public String categoryId;
    public String areaId;
    // What a bundle offer sells: its store product, the price's currency, minutes, bundle, validity and package
    public String productId, currency, minutes, bundleId, validity, packageId;

    /**
     * The empty constructor lets the parser fill the public fields one by one.
     */
    public MarketingOffer() {
    }

    protected MarketingOffer(Parcel in) {
        offerId = in.readString();
        name = in.readString();
        message = in.readString();
        conditions = in.readString();
        buttonText = in.readString();
        campaign = in.readString();
        storeHint = in.readString();
        price = in.readString();
        oldPrice = in.readString();
        originalPrice = in.readString();
        amount = in.readString();
        endDate = in.readString();
        String typeName = in.readString();
        // valueOf needs the name of a current BundleType2 constant, and a null written for a null
        // type comes back as null.
        type = typeName == null ? null : BundleType2.valueOf(typeName);
        // LeftTime's class loader is passed so the framework can find the class while
        // unparcelling.
        leftTime = in.readParcelable(LeftTime.class.getClassLoader());
        // This pairs with writeTypedList and SupportedCountry's CREATOR, so a null list written
        // comes back as null.
        supportedCountries = in.createTypedArrayList(SupportedCountry.CREATOR);
        countryId = in.readString();
        countryName = in.readString();
        categoryId = in.readString();
        areaId = in.readString();
        productId = in.readString();
        currency = in.readString();
        minutes = in.readString();
        bundleId = in.readString();
        validity = in.readString();
        packageId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(offerId);
        dest.writeString(name);
        dest.writeString(message);
        dest.writeString(conditions);
        dest.writeString(buttonText);
        dest.writeString(campaign);
        dest.writeString(storeHint);
        dest.writeString(price);
        dest.writeString(oldPrice);
        dest.writeString(originalPrice);
        dest.writeString(amount);
        dest.writeString(endDate);
        // The type is written as its name rather than its ordinal, so adding constants to
        // BundleType2 does not change what a parcel means.
        dest.writeString(type == null ? null : type.name());
        dest.writeParcelable(leftTime, flags);
        dest.writeTypedList(supportedCountries);
        dest.writeString(countryId);
        dest.writeString(countryName);
        dest.writeString(categoryId);
        dest.writeString(areaId);
        dest.writeString(productId);
        dest.writeString(currency);
        dest.writeString(minutes);
        dest.writeString(bundleId);
        dest.writeString(validity);
        dest.writeString(packageId);
    }

    @Override
    public int describeContents() {
        // No file descriptors are among the contents, so no flags are reported.
        return 0;
    }

    public static final Creator<MarketingOffer> CREATOR = new Creator<MarketingOffer>() {
        @Override
        public MarketingOffer createFromParcel(Parcel in) {
            return new MarketingOffer(in);
        }

        @Override
        public MarketingOffer[] newArray(int size) {
            // This gives Android a typed array when it unparcels arrays of offers.
            return new MarketingOffer[size];
        }
    };
}
