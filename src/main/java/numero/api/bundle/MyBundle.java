/*
 * Describes one bundle as mostly string fields read from JSON, with nested DataPackage,
 * PackageInfo and LocalVelvoVio parts, and carries it across Android Parcels. fromJson reads most
 * fields through optStringValue, so a missing or null key becomes an empty string rather than
 * null. It builds each nested object only when its key holds a non-null value. writeToParcel
 * writes every field, nested parts included, in one fixed sequence.
 */
package numero.api.bundle;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel3.ParcelCreators;

import ads.AdsManager;

import numero.bean.travel.LocalVelvoVio;

import org.json.JSONException;
import org.json.JSONObject;

public class MyBundle implements Parcelable
{
    public static final Parcelable.Creator<MyBundle> CREATOR = new ParcelCreators<>(21);

    public String activationCode;
    public String activationDate;
    public String remainingDays;
    public String androidIdentifier;
    public String apn;
    public String assignedDate;
    public String bundleCategoryId;
    public String id;
    public String name;
    public String categoryType;
    public String bundleStatus;
    public String countryId;
    public DataPackage dataPackage;
    public String dataPackageId;
    public String bundleValidity;
    public String esimId;
    public String expireAt;
    public String finalPrice;
    public PackageInfo packageInfo;
    public String number;
    public String phoneCode;
    public String purchaseDate;
    public boolean renewEnabled;
    public String smDbAddress;
    public String withNumber;
    public LocalVelvoVio localVelvoVio;
    public String bundleId;
    public String forGift;
    public String bundleQrcodeImage;

    /**
     * Returns "" for a missing key or a JSON null. On Android, getString turns non-string values
     * into text, so {"renew_enabled":1} yields "1".
     */
    public static String optStringValue(String key, JSONObject json) {
        String v="";
        if (json.has(key)&&!json.isNull(key)) {
            try {
                v = json.getString(key);
            }catch (JSONException ex){
                ex.printStackTrace();
            }
        }
        return v;
    }

    public final void fromJson(JSONObject json) {
        id=optStringValue("id",json);
        name=optStringValue("name",json);
        // Keys must match exactly, including mixed capitals such as "Category_type",
        // "Bundle_status", "APN" and "Data_package", and the spelling "activiation_date".
        categoryType=optStringValue("Category_type",json);
        bundleStatus=optStringValue("Bundle_status",json);
        withNumber=optStringValue("with_number",json);
        number=optStringValue("number",json);
        expireAt=optStringValue("expire_at",json);
        activationDate=optStringValue("activiation_date",json);
        esimId=optStringValue("esim_id",json);
        apn=optStringValue("APN",json);
        smDbAddress=optStringValue("sm_db_address",json);
        activationCode=optStringValue("activation_code",json);
        purchaseDate=optStringValue("purchase_date",json);
        assignedDate=optStringValue("assigned_date",json);
        finalPrice=optStringValue("final_price",json);
        countryId=optStringValue("country_id",json);
        dataPackageId=optStringValue("data_package_id",json);
        bundleValidity=optStringValue("bundle_validity",json);
        // Only the exact text "1" enables renewal. "true", "01" or a missing key (read as "") all
        // give false.
        this.renewEnabled = optStringValue("renew_enabled", json).equals("1");
        androidIdentifier=optStringValue("android_identifier",json);
        // Every fromJson call triggers AdsManager.refresh once, between reading androidIdentifier
        // and phoneCode.
        AdsManager.refresh();
        phoneCode=optStringValue("phone_code",json);
        remainingDays=optStringValue("remaining_days",json);
        bundleCategoryId=optStringValue("bundle_category_id",json);
        bundleId=optStringValue("bundle_id",json);
        // These two are assigned only when the key exists. An absent key keeps the earlier value,
        // null on a new object, while a present JSON null gives "".
        if (json.has("for_gift")) {
            forGift = optStringValue("for_gift",json);
        }
        if (json.has("bundle_qrcode_image")) {
            bundleQrcodeImage = optStringValue("bundle_qrcode_image",json);
        }
        if (json.has("Data_package")&&!json.isNull("Data_package")) {
            // The new DataPackage is stored before it is filled, so a JSONException, for example
            // when "Data_package" is not an object, leaves a partly or wholly empty DataPackage in
            // place.
            dataPackage=new DataPackage();
            try {
                this.dataPackage.fromJson(json.getJSONObject("Data_package"));
            } catch (JSONException localJSONException) {
                localJSONException.printStackTrace();
            }
        }
        if (json.has("package_info")&&!json.isNull("package_info")) {
            // PackageInfo.fromJson catches its own errors, so only getJSONObject can throw here.
            // That happens when "package_info" is not an object, and it leaves an empty
            // PackageInfo.
            this.packageInfo = new PackageInfo();
            try {
                this.packageInfo.fromJson(json.getJSONObject("package_info"));
            } catch (JSONException localJSONException) {
                localJSONException.printStackTrace();
            }
        }
        // If getJSONObject throws, localVelvoVio keeps its previous value. If parseJson throws,
        // it holds a partly filled object.
        if (json.has("local_call_credit")&&!json.isNull("local_call_credit")) {
            try {
                JSONObject localJSONObject1 = json.getJSONObject("local_call_credit");
                this.localVelvoVio = new LocalVelvoVio();
                localVelvoVio.parseJson(localJSONObject1);
            } catch (JSONException localJSONException) {
                localJSONException.printStackTrace();
            }
        }
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString()
    {
        return "MyBundle{id='" + this.id + '\'' + ", name='" + this.name + '\'' + ", categoryType='" + this.categoryType + '\'' + ", bundleStatus='" + this.bundleStatus + '\'' + ", dataPackage=" + this.dataPackage + ", withNumber='" + this.withNumber + '\'' + ", number='" + this.number + '\'' + ", expireAt='" + this.expireAt + '\'' + ", esimId='" + this.esimId + '\'' + ", apn='" + this.apn + '\'' + ", smDbAddress='" + this.smDbAddress + '\'' + ", activationCode='" + this.activationCode + '\'' + ", purchaseDate='" + this.purchaseDate + '\'' + ", assignedDate='" + this.assignedDate + '\'' + ", packageInfo=" + this.packageInfo + ", finalPrice='" + this.finalPrice + '\'' + ", countryId='" + this.countryId + '\'' + ", dataPackageId='" + this.dataPackageId + '\'' + ", bundleValidity='" + this.bundleValidity + '\'' + ", renewEnabled=" + this.renewEnabled + ", activiationDate='" + this.activationDate + '\'' + ", identifier='" + this.androidIdentifier + '\'' + ", phoneCode='" + this.phoneCode + '\'' + ", remainingDays='" + this.remainingDays + '\'' + ", localVelvoVio=" + this.localVelvoVio + '}';
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.id);
        parcel.writeString(this.name);
        parcel.writeString(this.categoryType);
        parcel.writeString(this.bundleStatus);
        // writeParcelable records the class name with the contents and writes a null marker for a
        // null dataPackage, so a missing part stays missing after reading.
        parcel.writeParcelable(this.dataPackage, flags);
        parcel.writeString(this.withNumber);
        parcel.writeString(this.number);
        parcel.writeString(this.expireAt);
        parcel.writeString(this.esimId);
        parcel.writeString(this.apn);
        parcel.writeString(this.smDbAddress);
        parcel.writeString(this.activationCode);
        parcel.writeString(this.purchaseDate);
        parcel.writeString(this.assignedDate);
        parcel.writeParcelable(this.packageInfo, flags);
        parcel.writeString(this.finalPrice);
        parcel.writeString(this.countryId);
        parcel.writeString(this.dataPackageId);
        parcel.writeString(this.bundleValidity);
        // The boolean goes out as one byte, 1 for true and 0 for false.
        parcel.writeByte(this.renewEnabled ? (byte)1 : (byte)0);
        parcel.writeString(this.activationDate);
        parcel.writeString(this.androidIdentifier);
        parcel.writeString(this.phoneCode);
        parcel.writeString(this.remainingDays);
        parcel.writeParcelable(localVelvoVio, flags);
        // These fields come after localVelvoVio. A new field must be added at the same position
        // here and in CREATOR.
        parcel.writeString(bundleCategoryId);
        parcel.writeString(bundleId);
        parcel.writeString(forGift);
        parcel.writeString(bundleQrcodeImage);
    }
}
