/*
 * Holds one recharge bundle's text fields, number flag and supported countries so it can travel
 * inside an intent or a Bundle.
 */
package numero.virtualsim.recharge.eu.model;

import android.os.Parcel;
import android.os.Parcelable;
import app.parcel5.ParcelableFactory;
import java.util.ArrayList;
import numero.bean.balance.creditbundle.SupportedCountry;

/** Parcelable through ParcelableFactory case 18, which reads the fields in the order writeToParcel writes them. */
public class EUBundle implements Parcelable {
    public String bundleId;
    public String title;
    public String description;
    public String phoneCode;
    public boolean withNumber;
    public String price;
    public String note;
    public ArrayList<SupportedCountry> supportedCountries;
    public String identifier;
    /** The price in the local currency and that currency, shown beside the euro price at checkout; not parcelled. */
    public String localCurrencyPrice;
    public String localCurrency;

    public static final Creator<EUBundle> CREATOR = new ParcelableFactory(18);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bundleId);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(phoneCode);
        // The flag goes into the parcel as a single byte, 1 or 0, so the reader has to read a byte
        // at exactly this position.
        dest.writeByte((byte) (withNumber ? 1 : 0));
        dest.writeString(price);
        dest.writeString(note);
        // writeTypedList writes a -1 length for a null list, which lets the reader restore null
        // rather than an empty list.
        dest.writeTypedList(supportedCountries);
        // A field added later has to be written and read at the same position, or every field
        // after it is read from the wrong bytes. The local currency fields are not written, so
        // they come back null.
        dest.writeString(identifier);
    }
}
