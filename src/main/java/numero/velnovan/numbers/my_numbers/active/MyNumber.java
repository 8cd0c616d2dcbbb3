package numero.velnovan.numbers.my_numbers.active;

import android.os.Parcel;
import android.os.Parcelable;
import app.parcel5.ParcelableFactory;

/** Parcelable through ParcelableFactory case 2, which reads the fields in the order writeToParcel writes them. */
public class MyNumber implements Parcelable {
    public String number;
    public String countryCode;
    public String countryName;
    public String countryIso;
    public String flagUrl;
    public String numberType;
    public String expiryDate;
    public String purchaseDate;
    public String status;
    public String planName;
    public String planId;
    public String price;
    public String currency;
    public String remainingDays;
    public String remainingMinutes;
    public String remainingSms;
    public String remainingData;
    public String autoRenew;
    public String renewPrice;
    public String forwardingNumber;
    public String forwardingType;
    public String voicemail;
    public String smsEnabled;
    public String callsEnabled;
    public String tariffType;
    public String bundleId;
    public String note;
    // Set by MyNumbersList.fromJson; the parcel carries only the fields above.
    public String androidProductId;
    public String areaId;
    public String bundleCountryCode;
    public String channelsIncludedCount;
    public String coinsPerNumber;
    public String country;
    public String countryId;
    public String countryPhoneCode;
    public String docsRequired;
    public String documentApproved;
    public String freeMinutes;
    public String fromBundle;
    public String hasLocalEsim;
    public String hasLocalPlan;
    public String isSelected;
    public String localPlanCountryId;
    public String period;
    public String supplier;
    public String supportLocalPlan;
    public String trial;
    public String type;
    public String isLocal;
    public String active;
    public String expired;
    public String shown;

    public static final Creator<MyNumber> CREATOR = new ParcelableFactory(2);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(number);
        dest.writeString(countryCode);
        dest.writeString(countryName);
        dest.writeString(countryIso);
        dest.writeString(flagUrl);
        dest.writeString(numberType);
        dest.writeString(expiryDate);
        dest.writeString(purchaseDate);
        dest.writeString(status);
        dest.writeString(planName);
        dest.writeString(planId);
        dest.writeString(price);
        dest.writeString(currency);
        dest.writeString(remainingDays);
        dest.writeString(remainingMinutes);
        dest.writeString(remainingSms);
        dest.writeString(remainingData);
        dest.writeString(autoRenew);
        dest.writeString(renewPrice);
        dest.writeString(forwardingNumber);
        dest.writeString(forwardingType);
        dest.writeString(voicemail);
        dest.writeString(smsEnabled);
        dest.writeString(callsEnabled);
        dest.writeString(tariffType);
        dest.writeString(bundleId);
        dest.writeString(note);
    }
}
