package numero.velnovan.numbers.my_numbers.active.v3.beens;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import org.linphone.R;

import numero.presenter.MultiTypeParcelableCreator;

import numbertypes.NumberType;

public class MyNumber implements Parcelable {

    public String id, number;
    public boolean isSelected, isOpened;
    public String countryName, areaName;

    public NumberType numbersType;
    public MyNumberDetails details;

    // Fields of the numbers list that MyNumbersList.fromJson fills (the dialer, home and plan
    // check read them); selected is "1" or "0".
    public String selected, countryCode, countryIso, flagUrl, numberType, expiryDate, purchaseDate,
            status, planName, planId, price, currency, remainingDays, remainingMinutes, remainingSms,
            remainingData, autoRenew, renewPrice, forwardingNumber, forwardingType, voicemail,
            smsEnabled, callsEnabled, tariffType, bundleId, note;
    public String androidProductId, areaId, bundleCountryCode, channelsIncludedCount, coinsPerNumber,
            country, countryId, countryPhoneCode, docsRequired, documentApproved, freeMinutes,
            fromBundle, hasLocalEsim, hasLocalPlan, localPlanCountryId, period, supplier,
            supportLocalPlan, trial, isLocal, active, expired, shown;

    /**
     * numbersType must be set, because switching on a null enum throws NullPointerException. A
     * type without a case keeps the hide-number hint assigned first.
     */
    public String getNumbersTypeLabel(FragmentActivity activity) {
        String label = activity.getString(R.string.hide_num_hint);
        switch (numbersType) {
            case Hide_Number:
                label = activity.getString(R.string.hide_num_hint);
                break;
            case Real_Number:
                label = activity.getString(R.string.real_number);
                break;
            case eSIM_Number:
                label = activity.getString(R.string.resim_number);
                break;
        }
        return label;
    }

    public MyNumber() {
        // default constructor
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order is the parcel format, and the reader behind CREATOR must follow it. Booleans go
     * as one byte, 1 or 0. details goes as a nested Parcelable that may be null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(number);
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeByte((byte) (isOpened ? 1 : 0));
        dest.writeString(countryName);
        dest.writeString(areaName);
        dest.writeParcelable(details, flags);
    }

    public static final Creator<MyNumber> CREATOR = new MultiTypeParcelableCreator(1);

    @NonNull
    @Override
    public String toString() {
        return "MyNumber{" +
                "id='" + id + '\'' +
                ", number='" + number + '\'' +
                ", isSelected=" + isSelected +
                ", isOpened=" + isOpened +
                ", countryName='" + countryName + '\'' +
                ", areaName='" + areaName + '\'' +
                ", numbersType=" + numbersType +
                ", details=" + details +
                '}';
    }
}
