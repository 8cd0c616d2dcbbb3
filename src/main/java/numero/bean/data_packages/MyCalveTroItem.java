/*
 * Holds one data package entry, with its identifiers, usage figures, dates, countries and nested
 * package details, and carries it between Android components as a Parcelable. The parcel
 * constructor and writeToParcel are a matched pair. writeToParcel emits the fields in a fixed
 * sequence and the constructor reads them back in exactly that sequence, so any field added,
 * removed or reordered in one must change the same way in the other. CREATOR is what Android calls
 * to rebuild an item, and MyDataPackageCategory uses it to restore its lists. The remaining
 * members are plain accessors on the shared fields.
 */
package numero.bean.data_packages;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class MyCalveTroItem implements Parcelable {

    /**
     * Constructor used for parcel
     *
     * @param in The parcel
     */
    protected MyCalveTroItem(Parcel in) {
        // Each read must mirror a write in writeToParcel, one for one. If the order drifts, every
        // later value is taken from the wrong slot, which gives wrong strings or a failure when a
        // typed read meets data of another type.
        this.name = in.readString();
        this.quota = in.readString();
        this.unit = in.readString();
        this.qrcodeImage = in.readString();
        this.region_image = in.readString();
        this.assignedDate = in.readString();
        // country is nested through readParcelable with SupportedCountryItem's class loader so
        // that the stored class name can be resolved. A null written by writeParcelable comes back
        // as null.
        this.country = (SupportedCountryItem) in.readParcelable(SupportedCountryItem.class.getClassLoader());
        this.esimId = in.readString();
        this.activationCode = in.readString();
        this.smDbAddress = in.readString();
        // remainingTime travels as a primitive int, so it can never be null and is 0 when never
        // set.
        this.remainingTime = in.readInt();
        // createTypedArrayList rebuilds each element through SupportedCountryItem.CREATOR. A list
        // that was written as null comes back as null rather than as an empty list.
        this.supportedCountries = in.createTypedArrayList(SupportedCountryItem.CREATOR);
        this.additionalInfo = in.readString();
        // The four Integer fields go through readValue and writeValue, which tag each value with
        // its type, so a null id survives the round trip where readInt could not represent it.
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.storePaymentId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.type = (Integer) in.readValue(Integer.class.getClassLoader());
        this.continentId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.countryId = in.readString();
        this.simId = in.readString();
        this.purchaseDate = in.readString();
        this.status = in.readString();
        this.androidId = in.readString();
        this.price = in.readString();
        this.APN = in.readString();
        this.packageInfo = (PackageInfo) in.readParcelable(PackageInfo.class.getClassLoader());
    }

    /**
     * Constructor
     */
    public MyCalveTroItem() {

    }

    /**
     * Used to regenerate the object.
     */
    public static final Parcelable.Creator<MyCalveTroItem> CREATOR = new Parcelable.Creator<MyCalveTroItem>() {

        // Delegates to the parcel constructor, so the field layout is defined only there and in
        // writeToParcel.
        @Override
        public MyCalveTroItem createFromParcel(Parcel parcel) {
            return new MyCalveTroItem(parcel);
        }

        @Override
        public MyCalveTroItem[] newArray(int size) {
            // Only allocates the typed array; its slots start as null until Android fills them
            // from the parcel.
            return new MyCalveTroItem[size];
        }
    };

    /**
     * Fields start as null, except remainingTime, which starts at 0, until a setter or the parcel
     * constructor assigns them.
     */
    private String name, quota, unit, qrcodeImage, region_image, assignedDate, esimId, activationCode;
    private SupportedCountryItem country;
    private String smDbAddress;
    private int remainingTime;
    private ArrayList<SupportedCountryItem> supportedCountries;
    private String additionalInfo;
    /**
     * These are boxed Integers rather than ints, so an absent value (null) stays distinct from
     * zero.
     */
    private Integer id, storePaymentId, type, continentId;
    private String countryId, simId, purchaseDate, status, androidId,price, APN;
    private PackageInfo packageInfo;
    private String packageId;

    public void setCountry(SupportedCountryItem country) {
        this.country = country;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setQuota(String quota) {
        this.quota = quota;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setQrcodeImage(String qrcodeImage) {
        this.qrcodeImage = qrcodeImage;
    }

    public void setEsimId(String esimId) {
        this.esimId = esimId;
    }

    public void setActivationCode(String activationCode) {
        this.activationCode = activationCode;
    }

    public void setSmDbAddress(String smDbAddress) {
        this.smDbAddress = smDbAddress;
    }

    public void setRemainingTime(int remainingTime) {
        this.remainingTime = remainingTime;
    }

    public void setSupportedCountries(ArrayList<SupportedCountryItem> supportedCountries) {
        // Stores the caller's list itself, not a copy. Later changes to that list show through
        // getSupportedCountries and are written on the next writeToParcel.
        this.supportedCountries = supportedCountries;
    }

    public void setAdditionalInfo(String additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    /**
     * @return The country
     */
    public SupportedCountryItem getCountry() {
        return country;
    }

    /**
     * @return The name
     */
    public String getName() {
        return name;
    }

    /**
     * @return The quota
     */
    public String getQuota() {
        return quota;
    }

    /**
     * @return The unit
     */
    public String getUnit() {
        return unit;
    }

    /**
     * @return qrcodeImage
     */
    public String getQrcodeImage() {
        return qrcodeImage;
    }

    /**
     * @return esimId
     */
    public String getEsimId() {
        return esimId;
    }

    /**
     * @return The activation code
     */
    public String getActivationCode() {
        return activationCode;
    }

    /**
     *
     * @return The sm db address
     */
    public String getSmDbAddress() {
        return smDbAddress;
    }

    /**
     * @return remainingTime
     */
    public int getRemainingTime() {
        return remainingTime;
    }

    /**
     * @return supportedCountries
     */
    public ArrayList<SupportedCountryItem> getSupportedCountries() {
        // Returns the stored list by reference, so a caller that modifies it changes this item
        // directly.
        return supportedCountries;
    }

    /**
     * @return additionalInfo
     */
    public String getAdditionalInfo() {
        return additionalInfo;
    }

    /**
     * @return assignedDate
     */
    public String getAssignedDate() {
        return assignedDate;
    }

    public void setAssignedDate(String assignedDate) {
        this.assignedDate = assignedDate;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getStorePaymentId() {
        return storePaymentId;
    }

    public void setStorePaymentId(Integer storePaymentId) {
        this.storePaymentId = storePaymentId;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getContinentId() {
        return continentId;
    }

    public void setContinentId(Integer continentId) {
        this.continentId = continentId;
    }

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public String getSimId() {
        return simId;
    }

    public void setSimId(String simId) {
        this.simId = simId;
    }

    public String getPurchaseDate() {
        return purchaseDate;
    }

    public void setPurchaseDate(String purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public PackageInfo getPackageInfo() {
        return packageInfo;
    }

    public void setPackageInfo(PackageInfo packageInfo) {
        this.packageInfo = packageInfo;
    }

    public String getRegionImage() {
        return region_image;
    }

    public void setRegionImage(String region_image) {
        this.region_image = region_image;
    }

    public String getAndroidId() {
        return androidId;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public String getAPN() {
        return APN;
    }

    public void setAPN(String APN) {
        this.APN = APN;
    }

    @Override
    public String toString() {
        // Builds a readable dump of the fields, with strings in single quotes and unset values
        // shown as null. The nested country, supportedCountries and packageInfo print through
        // their own toString.
        return "MyCalveTroItem{" +
                "name='" + name + '\'' +
                ", quota='" + quota + '\'' +
                ", unit='" + unit + '\'' +
                ", qrcodeImage='" + qrcodeImage + '\'' +
                ", region_image='" + region_image + '\'' +
                ", assignedDate='" + assignedDate + '\'' +
                ", country=" + country +
                ", esimId='" + esimId + '\'' +
                ", activationCode='" + activationCode + '\'' +
                ", smDbAddress='" + smDbAddress + '\'' +
                ", remainingTime=" + remainingTime +
                ", supportedCountries=" + supportedCountries +
                ", additionalInfo='" + additionalInfo + '\'' +
                ", id=" + id +
                ", storePaymentId=" + storePaymentId +
                ", type=" + type +
                ", continentId=" + continentId +
                ", countryId='" + countryId + '\'' +
                ", simId='" + simId + '\'' +
                ", purchaseDate='" + purchaseDate + '\'' +
                ", status='" + status + '\'' +
                ", androidId='" + androidId + '\'' +
                ", price='" + price + '\'' +
                ", APN='" + APN + '\'' +
                ", packageInfo=" + packageInfo +
                '}';
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors, which holds because every written field
        // is a string, a number or a Parcelable.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order here defines the parcel layout that the parcel constructor reads back.
        // The flags argument i is passed on to the nested writeParcelable calls, so country and
        // packageInfo are written with the same flags.
        parcel.writeString(name);
        parcel.writeString(quota);
        parcel.writeString(unit);
        parcel.writeString(qrcodeImage);
        parcel.writeString(region_image);
        parcel.writeString(assignedDate);
        parcel.writeParcelable(country, i);
        parcel.writeString(esimId);
        parcel.writeString(activationCode);
        parcel.writeString(smDbAddress);
        parcel.writeInt(remainingTime);
        // writeTypedList writes the list length followed by each element, or -1 for a null list.
        // The constructor's createTypedArrayList turns that -1 back into null.
        parcel.writeTypedList(supportedCountries);
        parcel.writeString(additionalInfo);
        parcel.writeValue(id);
        parcel.writeValue(storePaymentId);
        parcel.writeValue(type);
        parcel.writeValue(continentId);
        parcel.writeString(countryId);
        parcel.writeString(simId);
        parcel.writeString(purchaseDate);
        parcel.writeString(status);
        parcel.writeString(androidId);
        parcel.writeString(price);
        parcel.writeString(APN);
        parcel.writeParcelable(packageInfo, i);
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public String getPackageId() {
        return packageId;
    }
}
