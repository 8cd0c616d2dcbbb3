/*
 * Holds one purchasable travel package for a country, with prices, quota, validity and counts kept
 * as strings and local call credit nested in a LocalVelvoVio. No parsing happens here; callers
 * fill the public fields directly. The object then travels between components through
 * writeToParcel and its CREATOR, which must read values in the same order they are written.
 */
package numero.bean.travel;

import android.os.Parcel;
import android.os.Parcelable;

import app.documents.ui.MultiTypeParcelCreator;

public class BundleCountryPackage implements Parcelable {
    public String packageId;
    public String name;
    public String quota;
    public String withNumber;
    public String finalPrice;
    public String enabled;
    public String countryId;
    public String identifier;
    public String days;
    /**
     * The only boolean among the package fields; withNumber and enabled are strings, so any checks
     * on them compare text.
     */
    public boolean hasNumber;
    public String dataPackageId;
    public String unit;
    public String additionalInformation;
    public LocalVelvoVio localVelvoVio;
    public String numberPhoneCode;
    public String productType;
    public String countOfNumbers;
    public String bundleType;
    public String bundleValidity;
    public String currency;
    public String finalPriceWithAddOn;
    public String identifierWithAddOn;
    public String backHomeMinutes;
    public String areaId;

    /**
     * Reading parcels back is delegated to a MultiTypeParcelCreator built with the argument 26,
     * and that creator has to follow the field order written below.
     */
    public static final Creator<BundleCountryPackage> CREATOR = new MultiTypeParcelCreator(26);

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Lists every field for logging, including localVelvoVio through its own toString.
     */
    @Override
    public final String toString() {
        return "BundleCountryPackage{" +
                "id='" + packageId + '\'' +
                ", name='" + name + '\'' +
                ", quota='" + quota + '\'' +
                ", withNumber='" + withNumber + '\'' +
                ", finalPrice='" + finalPrice + '\'' +
                ", enabled='" + enabled + '\'' +
                ", countryId='" + countryId + '\'' +
                ", identifier='" + identifier + '\'' +
                ", days='" + days + '\'' +
                ", hasNumber=" + hasNumber +
                ", dataPackageId='" + dataPackageId + '\'' +
                ", unit='" + unit + '\'' +
                ", additionalInformation='" + additionalInformation + '\'' +
                ", localVelvoVio=" + localVelvoVio +
                ", numberPhoneCode='" + numberPhoneCode + '\'' +
                ", productType='" + productType+ '\'' +
                ", countOfNumbers='" + countOfNumbers+ '\'' +
                ", bundleType='" + bundleType+ '\'' +
                ", bundleValidity='" + bundleValidity+ '\'' +
                ", currency='" + currency+ '\'' +
                ", finalPriceWithAddOn='" + finalPriceWithAddOn+ '\'' +
                ", identifierWithAddOn='" + identifierWithAddOn+ '\'' +
                ", backHomeMinutes='" + backHomeMinutes+ '\'' +
                ", areaId='" + areaId+ '\'' +
                '}';
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Field order is the parcel format: adding, removing or reordering a write here breaks
        // reading unless the CREATOR changes in step.
        dest.writeString(packageId);
        dest.writeString(name);
        dest.writeString(quota);
        dest.writeString(withNumber);
        dest.writeString(finalPrice);
        dest.writeString(enabled);
        dest.writeString(countryId);
        dest.writeString(identifier);
        dest.writeString(days);
        // hasNumber travels as one byte, 1 for true and 0 for false, so the reader must turn that
        // byte back into a boolean at this same position.
        dest.writeByte((byte) (hasNumber ? 1 : 0));
        dest.writeString(dataPackageId);
        dest.writeString(unit);
        dest.writeString(additionalInformation);
        // writeParcelable records a null marker when localVelvoVio is null, so a package without
        // local credit still parcels.
        dest.writeParcelable(localVelvoVio, flags);
        // The strings after the nested parcelable are only reached once it has been unpacked, so
        // LocalVelvoVio's CREATOR must consume exactly what its writeToParcel wrote.
        dest.writeString(numberPhoneCode);
        dest.writeString(productType);
        dest.writeString(countOfNumbers);
        dest.writeString(bundleType);
        dest.writeString(bundleValidity);
        dest.writeString(currency);
        dest.writeString(finalPriceWithAddOn);
        dest.writeString(identifierWithAddOn);
        dest.writeString(backHomeMinutes);
    }
}
