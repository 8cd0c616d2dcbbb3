/*
 * Models one purchased eSIM as returned in JSON, together with nested details, quotas, supported
 * countries and usage notes, and copies it to a Parcel. fromJson builds everything from a single
 * object: a missing string key becomes null and a missing int key becomes 0. fromJson leaves
 * usageDetails null and the four display flags false. writeToParcel uses its own fixed order,
 * which differs from both the field declarations and fromJson, so anything reading the Parcel must
 * follow writeToParcel.
 */
package numero.api.lormetro.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import app.parcel.TypedParcelCreator;

import numero.velnovan.lormetro.details.Quota;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyFullESims implements Parcelable {
    public String id;
    public String name;
    public String phoneNumber;
    public String phoneCountry;
    public String phoneCode;
    public String quota;
    public String unit;
    public String apn;
    public String smDbAddress;
    /**
     * In fromJson this and the other int fields default to 0 when their key is absent, so 0 cannot
     * be told apart from a missing key.
     */
    public int days;
    public int productType;

    public int isCancelled;
    public String status;
    public String activationDate;
    public String activeBefore;
    public String purchasedDate;
    public String activationCode;
    public String qrcodeImage;
    public String esimId;
    public int isDirectEnabled;
    public String logo;
    public String pinCode;
    public String puk;
    public int supportedCountriesCount;
    public int quotaNo;
    /**
     * Stays null, not empty, when quotas is missing or is an empty array.
     */
    public ArrayList<Quota> quotas;
    public String localCalls;
    public String internationalCalls;
    public String description;

    public LormeTroBundleDetails details;

    /**
     * Never null after fromJson; it is an empty list when supported_countries is absent.
     */
    public ArrayList<LormeTroCountry> supportedCountries;

    /**
     * View-state flags. None of the four comes from JSON, but all four travel through the Parcel
     * as single bytes.
     */
    public boolean showUsage;
    public boolean showDetails;

    public boolean showLoading;

    public boolean isNumberDetailsVisible;

    /**
     * Never null after fromJson, even when usage_info is absent.
     */
    public ArrayList<UsageInfo> usageInfo;

    /**
     * Not read by fromJson. writeToParcel writes it as a nested Parcelable between showDetails and
     * showLoading.
     */
    public MyLormeTroUsageDetials usageDetails;

    public static final Parcelable.Creator<MyFullESims> CREATOR =
            new TypedParcelCreator(17);

    /**
     * Each value is copied only when has reports its key. A present value that getInt,
     * getJSONArray or getJSONObject cannot read as the expected type throws JSONException out of
     * the whole parse, so one bad field loses the entire object.
     */
    public static MyFullESims fromJson(JSONObject jsonObject) throws JSONException {

        MyFullESims myFullESims = new MyFullESims();
        myFullESims.showUsage = false;
        myFullESims.showDetails = false;


        myFullESims.id = jsonObject.has("id") ? jsonObject.getString("id") : null;
        myFullESims.name = jsonObject.has("name") ? jsonObject.getString("name") : null;
        myFullESims.phoneNumber = jsonObject.has("phone_number") ? jsonObject.getString("phone_number") : null;
        myFullESims.phoneCountry = jsonObject.has("phone_country") ? jsonObject.getString("phone_country") : null;
        myFullESims.phoneCode = jsonObject.has("phone_code") ? jsonObject.getString("phone_code") : null;
        myFullESims.quota = jsonObject.has("quota") ? jsonObject.getString("quota") : null;
        myFullESims.days = jsonObject.has("days") ? jsonObject.getInt("days") : 0;
        myFullESims.productType = jsonObject.has("product_type") ? jsonObject.getInt("product_type") : 0;
        myFullESims.isCancelled = jsonObject.has("is_cancelled") ? jsonObject.getInt("is_cancelled") : 0;
        myFullESims.status = jsonObject.has("status") ? jsonObject.getString("status") : null;
        myFullESims.activationDate = jsonObject.has("activation_date") ? jsonObject.getString("activation_date") : null;
        myFullESims.activeBefore = jsonObject.has("active_before") ? jsonObject.getString("active_before") : null;
        myFullESims.purchasedDate = jsonObject.has("purchased_date") ? jsonObject.getString("purchased_date") : null;

        myFullESims.unit = jsonObject.has("unit") ? jsonObject.getString("unit") : null;
        // The key is upper-case APN, unlike the snake_case keys around it.
        myFullESims.apn = jsonObject.has("APN") ? jsonObject.getString("APN") : null;
        myFullESims.smDbAddress = jsonObject.has("sm_db_address") ? jsonObject.getString("sm_db_address") : null;
        myFullESims.activationCode = jsonObject.has("activation_code") ? jsonObject.getString("activation_code") : null;
        myFullESims.qrcodeImage = jsonObject.has("qrcode_image") ? jsonObject.getString("qrcode_image") : null;
        myFullESims.esimId = jsonObject.has("esim_id") ? jsonObject.getString("esim_id") : null;
        myFullESims.isDirectEnabled = jsonObject.has("is_direct_enabled") ? jsonObject.getInt("is_direct_enabled") : 0;
        myFullESims.logo = jsonObject.has("logo") ? jsonObject.getString("logo") : null;
        myFullESims.pinCode = jsonObject.has("pin_code") ? jsonObject.getString("pin_code") : null;
        myFullESims.puk = jsonObject.has("puk") ? jsonObject.getString("puk") : null;
        //supported_countries_count
        myFullESims.supportedCountriesCount = jsonObject.has("supported_countries_count") ? jsonObject.getInt("supported_countries_count") : 0;
        //quota_no
        myFullESims.quotaNo = jsonObject.has("quota_no") ? jsonObject.getInt("quota_no") : 0;
        //local_calls
        myFullESims.localCalls = jsonObject.has("local_calls") ? jsonObject.getString("local_calls") : null;
        //international_calls
        myFullESims.internationalCalls = jsonObject.has("international_calls") ? jsonObject.getString("international_calls") : null;
        //description
        myFullESims.description = jsonObject.has("description") ? jsonObject.getString("description") : null;


        // quotas is set only for a non-empty array, so an empty quotas array leaves the field
        // null, while supported_countries and usage_info below always yield lists.
        JSONArray quotasArray = jsonObject.has("quotas") ? jsonObject.getJSONArray("quotas") : null;

        if (quotasArray != null && quotasArray.length() > 0) {

            ArrayList<Quota> quotas = new ArrayList<>();

            for (int i = 0; i < quotasArray.length(); i++) {
                Quota quota = new Quota();
                // Quota.parseJson fills each entry; an element that is not an object makes
                // getJSONObject throw.
                quota.parseJson(quotasArray.getJSONObject(i));
                quotas.add(quota);
            }

            myFullESims.quotas = quotas;

        }


        // details stays null when the key is absent, and a present value that is not an object
        // throws.
        JSONObject detailsObject = jsonObject.has("details") ? jsonObject.getJSONObject("details") : null;

        if (detailsObject != null) {
            LormeTroBundleDetails details = new LormeTroBundleDetails();
            details.parseJson(detailsObject);
            myFullESims.details = details;

        }

        // An absent key is replaced by an empty array, so the loop runs zero times and the list is
        // still created.
        JSONArray supportedCountriesArray = jsonObject.has("supported_countries") ? jsonObject.getJSONArray("supported_countries") : new JSONArray();

        ArrayList<LormeTroCountry> supportedCountries = new ArrayList<>();

        for (int i = 0; i < supportedCountriesArray.length(); i++) {
            supportedCountries.add(LormeTroCountry.fromJson(supportedCountriesArray.getJSONObject(i)));
        }

        myFullESims.supportedCountries = supportedCountries;


        myFullESims.usageInfo = new ArrayList<>();

        JSONArray usageInfo = jsonObject.has("usage_info") ? jsonObject.getJSONArray("usage_info") : new JSONArray();

        for (int i = 0; i < usageInfo.length(); i++) {

            JSONObject usageInfoObject = usageInfo.getJSONObject(i);

            UsageInfo info = new UsageInfo();
            // Inside each usage entry, missing keys become empty strings rather than null as on
            // the top-level object; for example, an entry with only key gives empty title,
            // description and code.
            info.key = usageInfoObject.has("key") ? usageInfoObject.getString("key") : "";
            info.title = usageInfoObject.has("title") ? usageInfoObject.getString("title") : "";
            info.description = usageInfoObject.has("description") ? usageInfoObject.getString("description") : "";
            info.code = usageInfoObject.has("code") ? usageInfoObject.getString("code") : "";
            myFullESims.usageInfo.add(info);

        }

        return myFullESims;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Lists every parsed field plus the view flags; usageDetails appears under the label
        // myLormeTroUsageDetials.
        return "MyFullESims{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", phoneCountry='" + phoneCountry + '\'' +
                ", phoneCode='" + phoneCode + '\'' +
                ", quota='" + quota + '\'' +
                ", unit='" + unit + '\'' +
                ", apn='" + apn + '\'' +
                ", smDbAddress='" + smDbAddress + '\'' +
                ", days=" + days +
                ", productType=" + productType +
                ", isCancelled=" + isCancelled +
                ", status='" + status + '\'' +
                ", activationCode='" + activationCode + '\'' +
                ", qrcodeImage='" + qrcodeImage + '\'' +
                ", esimId='" + esimId + '\'' +
                ", isDirectEnabled=" + isDirectEnabled +
                ", activationDate='" + activationDate + '\'' +
                ", activeBefore='" + activeBefore + '\'' +
                ", purchasedDate='" + purchasedDate + '\'' +
                ", details=" + details +
                ", supportedCountries=" + supportedCountries +
                ", showUsage=" + showUsage +
                ", showDetails=" + showDetails + ", myLormeTroUsageDetials=" + usageDetails +
                ", showLoading=" + showLoading +
                ", isNumberDetailsVisible=" + isNumberDetailsVisible +
                ", usageInfo=" + usageInfo +
                ", supportedCountriesCount=" + supportedCountriesCount +
                ", logo='" + logo + '\'' +
                ", pinCode='" + pinCode + '\'' +
                ", puk='" + puk + '\'' +
                ", quotaNo=" + quotaNo +
                ", quotas=" + quotas +
                ", localCalls='" + localCalls + '\'' +
                ", internationalCalls='" + internationalCalls + '\'' +
                ", description='" + description + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(name);
        parcel.writeString(phoneNumber);
        parcel.writeString(phoneCountry);
        parcel.writeString(phoneCode);
        parcel.writeString(quota);
        parcel.writeString(unit);
        parcel.writeString(apn);
        parcel.writeString(smDbAddress);
        parcel.writeInt(days);
        parcel.writeInt(productType);
        parcel.writeInt(isCancelled);
        parcel.writeString(status);
        parcel.writeString(activationCode);
        parcel.writeString(qrcodeImage);
        parcel.writeString(esimId);
        parcel.writeInt(isDirectEnabled);
        // The three date strings come after isDirectEnabled here, not straight after status as in
        // fromJson, and a reader must use this order.
        parcel.writeString(activationDate);
        parcel.writeString(activeBefore);
        parcel.writeString(purchasedDate);

        // writeParcelable records a null marker when details or usageDetails is null, so either
        // may be absent here.
        parcel.writeParcelable(details, i);

        parcel.writeTypedList(supportedCountries);

        // Each boolean goes out as one byte, 1 for true and 0 for false.
        parcel.writeByte((byte) (showUsage ? 1 : 0));

        parcel.writeByte((byte) (showDetails ? 1 : 0));

        parcel.writeParcelable(usageDetails, i);

        parcel.writeByte((byte) (showLoading ? 1 : 0));
        parcel.writeByte((byte) (isNumberDetailsVisible ? 1 : 0));
        // usageInfo and supportedCountries are never null after fromJson, but quotas may be;
        // writeTypedList records a null list as length -1.
        parcel.writeTypedList(usageInfo);
        // The count is written here, separate from the supportedCountries list, so the count and
        // the list travel as independent values.
        parcel.writeInt(supportedCountriesCount);
        parcel.writeString(logo);
        parcel.writeString(pinCode);
        parcel.writeString(puk);
        parcel.writeInt(quotaNo);
        parcel.writeTypedList(quotas);
        parcel.writeString(localCalls);
        parcel.writeString(internationalCalls);
        parcel.writeString(description);

    }
}
