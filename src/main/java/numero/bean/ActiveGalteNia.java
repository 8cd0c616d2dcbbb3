/*
 * Holds one eSIM's type, number, remaining days and its package and credit objects. fromJson fills
 * it from server JSON, and it moves between screens as a Parcelable. writeToParcel and CREATOR
 * must handle the same fields in the same order, because a Parcel is read back by position.
 */
package numero.bean;

import android.os.Parcel;
import android.os.Parcelable;

import numero.api.bundle.DataPackage;
import numero.bean.data_packages.PackageInfo;
import numero.bean.travel.LocalVelvoVio;

import org.json.JSONException;
import org.json.JSONObject;

/** The eSIM of an eSIM card that is active now, with its number and package. */
public class ActiveGalteNia implements Parcelable {
    public String esimType;
    public String phoneNumber;
    public int remainingDays;
    public DataPackage dataPackage;
    public PackageInfo packageInfo;
    /** The local call credit of a local eSIM; null for other eSIMs. */
    public LocalVelvoVio localVelvoVio;

    public static final Creator<ActiveGalteNia> CREATOR = new Creator<ActiveGalteNia>() {
        @Override
        public ActiveGalteNia createFromParcel(Parcel in) {
            ActiveGalteNia active = new ActiveGalteNia();
            active.esimType = in.readString();
            active.phoneNumber = in.readString();
            active.remainingDays = in.readInt();
            // Each nested object is read with its own class loader and may be null, which matches
            // a null written by writeParcelable.
            active.dataPackage = in.readParcelable(DataPackage.class.getClassLoader());
            active.packageInfo = in.readParcelable(PackageInfo.class.getClassLoader());
            active.localVelvoVio = in.readParcelable(LocalVelvoVio.class.getClassLoader());
            return active;
        }

        @Override
        public ActiveGalteNia[] newArray(int size) {
            return new ActiveGalteNia[size];
        }
    };

    /** Keys as in the eSIM entries that TaldaVexData reads; absent ones leave their field unset. */
    public void fromJson(JSONObject json) throws JSONException {
        // Every key is checked first, so a partial entry fills only its own fields, while a key
        // that is present with the wrong type throws JSONException.
        if (json.has("esim_type")) esimType = json.getString("esim_type");
        if (json.has("number")) phoneNumber = json.getString("number");
        if (json.has("remaining_days")) remainingDays = json.getInt("remaining_days");
        if (json.has("data_package")) {
            // A fresh object is built and filled before it is assigned, so an exception while
            // parsing it leaves the earlier value in place.
            DataPackage data = new DataPackage();
            data.fromJson(json.getJSONObject("data_package"));
            dataPackage = data;
        }
        if (json.has("package_info")) {
            PackageInfo info = new PackageInfo();
            info.parseJson(json.getJSONObject("package_info"));
            packageInfo = info;
        }
        if (json.has("local_call_credit")) {
            LocalVelvoVio credit = new LocalVelvoVio();
            credit.parseJson(json.getJSONObject("local_call_credit"));
            localVelvoVio = credit;
        }
    }

    @Override
    public int describeContents() {
        // 0 means none of the written fields carries a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(esimType);
        dest.writeString(phoneNumber);
        dest.writeInt(remainingDays);
        dest.writeParcelable(dataPackage, flags);
        dest.writeParcelable(packageInfo, flags);
        dest.writeParcelable(localVelvoVio, flags);
    }
}
