/*
 * Models a data eSIM package offered for sale and moves it between components. ParcelCreator case
 * 10 calls the Parcel constructor, which reads every field in the order writeToParcel writes it.
 * The nested currency, referral check and supported country travel as Parcelables of their own
 * classes. The operators travel as a string list and selected as a byte.
 */
package numero.bean.data_packages;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel4.ParcelCreator;

import numero.api.referral.ReferralCheck;
import java.util.ArrayList;

import numero.bean.data_packages.v2.ProductCurrency;

/** A data eSIM package on sale. Parcelable through ParcelCreator case 10, which calls the Parcel constructor. */
public class CalveTroItem implements Parcelable {
    public String id;
    public String packageName;
    public String dataAmount;
    public String dataUnit;
    public String price;
    public String validity;
    public String destination;
    public String countryIso;
    public ArrayList<String> operators;
    public String additionalInfo;
    public ProductCurrency currency;
    public ReferralCheck referralCheck;
    public boolean selected;
    public String key;
    public String name;
    public SupportedCountryItem supportedCountry;

    public static final Creator<CalveTroItem> CREATOR = new ParcelCreator(10);

    /**
     * Leaves every field null and selected false until a caller fills them.
     */
    public CalveTroItem() {
    }

    /**
     * A field added to the class must be read here at the same position it is written below. A
     * mismatch shifts every later read onto the wrong data.
     */
    public CalveTroItem(Parcel in) {
        id = in.readString();
        packageName = in.readString();
        dataAmount = in.readString();
        dataUnit = in.readString();
        price = in.readString();
        validity = in.readString();
        destination = in.readString();
        countryIso = in.readString();
        // createStringArrayList returns null for a list written as null, so operators may be null
        // after reading.
        operators = in.createStringArrayList();
        additionalInfo = in.readString();
        // Each nested object is read with its own class's loader, and the class written at this
        // position has to be loadable by it.
        currency = in.readParcelable(ProductCurrency.class.getClassLoader());
        referralCheck = in.readParcelable(ReferralCheck.class.getClassLoader());
        // The byte is written as 1 or 0, and any non-zero byte reads as true.
        selected = in.readByte() != 0;
        key = in.readString();
        name = in.readString();
        supportedCountry = in.readParcelable(SupportedCountryItem.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(packageName);
        dest.writeString(dataAmount);
        dest.writeString(dataUnit);
        dest.writeString(price);
        dest.writeString(validity);
        dest.writeString(destination);
        dest.writeString(countryIso);
        dest.writeStringList(operators);
        dest.writeString(additionalInfo);
        dest.writeParcelable(currency, flags);
        dest.writeParcelable(referralCheck, flags);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeString(key);
        dest.writeString(name);
        dest.writeParcelable(supportedCountry, flags);
    }
}
