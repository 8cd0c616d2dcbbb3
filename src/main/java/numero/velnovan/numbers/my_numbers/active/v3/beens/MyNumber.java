/*
 * Models one phone number in the user's numbers list and carries it between Android components
 * through a Parcel. Other code fills the public fields directly, and the object holds a nested
 * MyNumberDetails and a NumberType that it turns into a localized label for display. Writing
 * follows one fixed order that CREATOR's reader must mirror, and toString prints only the
 * identifying fields and details.
 */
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
    /**
     * UI-state flags kept as real booleans; the string field selected carries the list's own
     * "1"/"0" value separately, so the two can disagree.
     */
    public boolean isSelected, isOpened;
    public String countryName, areaName;

    /**
     * Drives getNumbersTypeLabel; it is parcelled by ordinal, so the order of NumberType constants
     * is part of the parcel format.
     */
    public NumberType numbersType;
    public MyNumberDetails details;

    // Fields of the numbers list that MyNumbersList.fromJson fills (the dialer, home and plan
    // check read them); selected is "1" or "0".
    public String selected, countryCode, countryIso, flagUrl, numberType, expiryDate, purchaseDate,
            status, planName, planId, price, currency, remainingDays, remainingMinutes, remainingSms,
            remainingData, autoRenew, renewPrice, forwardingNumber, forwardingType, voicemail,
            smsEnabled, callsEnabled, tariffType, bundleId, note;
    /**
     * Second block of list fields; writeToParcel emits it right after note, in the order declared
     * here.
     */
    public String androidProductId, areaId, bundleCountryCode, channelsIncludedCount, coinsPerNumber,
            country, countryId, countryPhoneCode, docsRequired, documentApproved, freeMinutes,
            fromBundle, hasLocalEsim, hasLocalPlan, localPlanCountryId, period, supplier,
            supportLocalPlan, trial, isLocal, active, expired, shown;

    /**
     * Starts from the hide-number string, so any NumberType constant other than the three cases
     * keeps that label. numbersType must be non-null, because a switch on a null enum throws
     * NullPointerException.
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

    /**
     * Leaves every reference field null and both booleans false, so numbersType must be assigned
     * before getNumbersTypeLabel is called.
     */
    public MyNumber() {
        // default constructor
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order is the parcel format, and the reader behind CREATOR must follow it. Booleans go
     * as one byte, 1 or 0. details goes as a nested Parcelable that may be null, numbersType as its
     * ordinal (-1 for null), then the numbers-list fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(number);
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeByte((byte) (isOpened ? 1 : 0));
        dest.writeString(countryName);
        dest.writeString(areaName);
        // writeParcelable records the class name before the contents, so the reader can rebuild
        // details as a MyNumberDetails.
        dest.writeParcelable(details, flags);
        // Example: the first NumberType constant goes out as 0 and the third as 2, so inserting a
        // constant before them shifts the mapping.
        dest.writeInt(numbersType == null ? -1 : numbersType.ordinal());
        dest.writeString(selected);
        dest.writeString(countryCode);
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
        dest.writeString(androidProductId);
        dest.writeString(areaId);
        dest.writeString(bundleCountryCode);
        dest.writeString(channelsIncludedCount);
        dest.writeString(coinsPerNumber);
        dest.writeString(country);
        dest.writeString(countryId);
        dest.writeString(countryPhoneCode);
        dest.writeString(docsRequired);
        dest.writeString(documentApproved);
        dest.writeString(freeMinutes);
        dest.writeString(fromBundle);
        dest.writeString(hasLocalEsim);
        dest.writeString(hasLocalPlan);
        dest.writeString(localPlanCountryId);
        dest.writeString(period);
        dest.writeString(supplier);
        dest.writeString(supportLocalPlan);
        dest.writeString(trial);
        dest.writeString(isLocal);
        dest.writeString(active);
        dest.writeString(expired);
        dest.writeString(shown);
    }

    /**
     * This shared creator does the reading; any field added to writeToParcel needs a matching read
     * there at the same position.
     */
    public static final Creator<MyNumber> CREATOR = new MultiTypeParcelableCreator(1);

    @NonNull
    @Override
    public String toString() {
        // Only the first eight fields appear; the list fields are left out, so two entries that
        // print alike may still differ.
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
