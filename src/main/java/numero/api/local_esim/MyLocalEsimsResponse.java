/*
 * Turns a JSON reply listing local eSIMs into two lists, active and expired, plus optional payment
 * methods, and writes the two lists to an Android Parcel. parseJson walks each element of the
 * local_esim array. It copies every present key into a new MyLocalEsims, hands nested objects to
 * their own parsers, and files the entry by its status string. Both lists are replaced together,
 * and only when the local_esim key exists, so a reply without it leaves earlier lists, or null, in
 * place. Parse the object before parcelling it, since writeToParcel reads the lists that parseJson
 * sets.
 */
package numero.api.local_esim;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import app.documents.ui.MultiTypeParcelCreator;

import numero.api.SupportedOperators;
import numero.api.bundle.DataPackage;
import numero.api.bundle.PackageInfo;
import numero.bean.local_esim.DataPackageInfo;
import numero.bean.local_esim.MyLocalEsims;
import numero.bean.local_esim.PaymentMethods;
import numero.bean.travel.LocalVelvoVio;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyLocalEsimsResponse implements Parcelable {
    public static final Parcelable.Creator<MyLocalEsimsResponse> CREATOR = new MultiTypeParcelCreator(24);
    /**
     * Raw list of MyLocalEsims entries; null until parseJson sees a local_esim key.
     */
    public ArrayList active;
    /**
     * Entries whose local_esim_status equals EXPIRED in any letter case.
     */
    public ArrayList expired;
    /**
     * Set only when the reply carries a payment_methods object; otherwise it keeps its earlier
     * value, which is null on a new instance.
     */
    public PaymentMethods paymentMethods;

    public MyLocalEsimsResponse() {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // writeTypedList needs Parcelable elements, and the lists go out active first, so a reader
        // must read them in that order.
        parcel.writeTypedList(this.active);
        parcel.writeTypedList(this.expired);
    }

    /**
     * Throws JSONException when a present key holds the wrong type, for example data_package
     * holding a string instead of an object. This object's lists are then left as they were,
     * because they are assigned only after the loop ends.
     */
    public final void parseJson(JSONObject json) throws JSONException {
        if (json.has("local_esim")) {
            JSONArray esimArray = json.getJSONArray("local_esim");
            // Built as locals and assigned at the end, so a failure partway through leaves no
            // half-filled lists on this object.
            ArrayList activeList = new ArrayList();
            ArrayList expiredList = new ArrayList();
            for (int i = 0; i < esimArray.length(); i++) {
                JSONObject esimJson = esimArray.getJSONObject(i);
                MyLocalEsims myLocalEsims = new MyLocalEsims();
                if (esimJson.has("international_balance")) {
                    myLocalEsims.internationalBalance = esimJson.getString("international_balance");
                }
                if (esimJson.has("id")) {
                    myLocalEsims.id = esimJson.getString("id");
                }
                if (esimJson.has("local_esim_id")) {
                    myLocalEsims.localEsimId = esimJson.getString("local_esim_id");
                }
                if (esimJson.has("name")) {
                    myLocalEsims.name = esimJson.getString("name");
                }
                if (esimJson.has("local_esim_status")) {
                    myLocalEsims.localEsimStatus = esimJson.getString("local_esim_status");
                }
                if (esimJson.has("number")) {
                    myLocalEsims.number = esimJson.getString("number");
                }
                if (esimJson.has("activiation_date")) {
                    myLocalEsims.activationDate = esimJson.getString("activiation_date");
                }
                if (esimJson.has("expire_at")) {
                    myLocalEsims.expireAt = esimJson.getString("expire_at");
                }
                if (esimJson.has("final_price")) {
                    myLocalEsims.finalPrice = esimJson.getString("final_price");
                }
                if (esimJson.has("validity")) {
                    myLocalEsims.validity = esimJson.getString("validity");
                }
                if (esimJson.has("remaining_days")) {
                    myLocalEsims.remainingDays = esimJson.getString("remaining_days");
                }
                if (esimJson.has("qrcode_image")) {
                    myLocalEsims.qrcodeImage = esimJson.getString("qrcode_image");
                }
                if (esimJson.has("top_up_enabled")) {
                    // A flag is true only for the exact string "1"; "0", "true" or any other text
                    // gives false.
                    myLocalEsims.topUpEnabled = esimJson.getString("top_up_enabled").equals("1");
                }
                if (esimJson.has("is_available")) {
                    myLocalEsims.isAvailable = esimJson.getString("is_available").equals("1");
                }
                if (esimJson.has("rebuy_enabled")) {
                    myLocalEsims.reBuyEnabled = esimJson.getString("rebuy_enabled").equals("1");
                }
                if (esimJson.has("data_package")) {
                    // The nested object is handed to DataPackage. If fromJson throws, the
                    // exception ends the whole parse and the partly built entry is dropped along
                    // with the local lists.
                    JSONObject dataPackageJson = esimJson.getJSONObject("data_package");
                    DataPackage dataPackage = new DataPackage();
                    myLocalEsims.dataPackage = dataPackage;
                    dataPackage.fromJson(dataPackageJson);
                }
                if (esimJson.has("local_call_credit")) {
                    JSONObject localVelvoVioJson = esimJson.getJSONObject("local_call_credit");
                    LocalVelvoVio localVelvoVio = new LocalVelvoVio();
                    myLocalEsims.localVelvoVio = localVelvoVio;
                    localVelvoVio.parseJson(localVelvoVioJson);
                }
                // The data object is parsed inline from up to five optional keys. Its qrcode_image
                // is a separate field from the top-level qrcode_image.
                if (esimJson.has("data")) {
                    JSONObject dataJson = esimJson.getJSONObject("data");
                    DataPackageInfo dataPackageInfo = new DataPackageInfo();
                    myLocalEsims.data = dataPackageInfo;
                    if (dataJson.has("esim_id")) {
                        dataPackageInfo.esimId = dataJson.getString("esim_id");
                    }
                    // Key lookups are case-sensitive, so only the upper-case APN key fills this
                    // field.
                    if (dataJson.has("APN")) {
                        dataPackageInfo.apn = dataJson.getString("APN");
                    }
                    if (dataJson.has("activation_code")) {
                        dataPackageInfo.activationCode = dataJson.getString("activation_code");
                    }
                    if (dataJson.has("qrcode_image")) {
                        dataPackageInfo.qrcodeImage = dataJson.getString("qrcode_image");
                    }
                    if (dataJson.has("sm_db_address")) {
                        dataPackageInfo.smDbAddress = dataJson.getString("sm_db_address");
                    }
                }
                if (esimJson.has("package_info")) {
                    JSONObject packageInfoJson = esimJson.getJSONObject("package_info");
                    PackageInfo packageInfo = new PackageInfo();
                    myLocalEsims.packageInfo = packageInfo;
                    packageInfo.fromJson(packageInfoJson);
                }
                if (esimJson.has("supported_operators")) {
                    myLocalEsims.supportedOperators = new SupportedOperators();
                    JSONObject supportedOperatorsJson = esimJson.getJSONObject("supported_operators");
                    myLocalEsims.supportedOperators.parseJson(supportedOperatorsJson);
                }
                // Calling equalsIgnoreCase on the constant tolerates a null status. "expired" goes
                // to the expired list with status EXPIRED, while null, "ACTIVE" or any other text
                // goes to the active list with status ACTIVE, replacing whatever status held
                // before.
                if ("EXPIRED".equalsIgnoreCase(myLocalEsims.localEsimStatus)) {
                    myLocalEsims.status = "EXPIRED";
                    expiredList.add(myLocalEsims);
                } else {
                    myLocalEsims.status = "ACTIVE";
                    activeList.add(myLocalEsims);
                }
            }
            // An empty local_esim array gives two empty lists here, not null.
            this.active = activeList;
            this.expired = expiredList;
        }
        // Checked independently of local_esim, so a reply may carry payment methods alone.
        if (json.has("payment_methods")) {
            this.paymentMethods = new PaymentMethods(json.getJSONObject("payment_methods"));
        }
    }

    @Override
    public final String toString() {
        return "MyLocalEsimsResponse{active=" + this.active + ", expired=" + this.expired + ", paymentMethods=" + this.paymentMethods + '}';
    }
}
