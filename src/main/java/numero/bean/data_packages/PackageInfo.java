/*
 * Holds one data package's fields, filled from a JSON object by parseJson and flattened to a
 * Parcel by writeToParcel. parseJson reads every key into locals first and only assigns the fields
 * at the end. writeToParcel writes the eleven strings and then the int, in declaration order, and
 * that sequence is the layout any reader of the parcel must follow.
 */
package numero.bean.data_packages;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel4.ParcelCreator;

import org.json.JSONException;
import org.json.JSONObject;

public class PackageInfo implements Parcelable {

    /**
     * Each of these, including the byte counts and sizes, is kept as the text parseJson read; none
     * is converted to a number.
     */
    public String packageId, simIccid, dateCreated, dateExpiry, dateActivated, windowActivationStart, windowActivationEnd,
            status, dataUsageRemainingInBytes, dataUsageRemaining, dataUsageGB;
    /**
     * Read with getInt, which also accepts a string such as "1" that can be coerced to an int; a
     * missing key leaves 0.
     */
    public int isUnlimited;

    /**
     * For each of the twelve keys, a present key is read with a typed getter. If that getter
     * throws, the stack trace is printed and the local keeps its default, so one bad value never
     * stops the rest from parsing. Example: {"status":"ACTIVE"} leaves packageId null, status
     * "ACTIVE", every other string empty and isUnlimited 0.
     */
    public void parseJson(JSONObject jsonObject) {
        // packageId starts null while every other string starts empty, so a missing id can be told
        // apart from a missing date or status.
        String packageId = null, simIccid = "", dateCreated = "", dateExpire = "", dateActivated = "", windowActivationStart = "",
                windowActivationEnd = "", status = "", dataUsageRemainingInBytes = "", dataUsageRemaining = "",
                dataUsageGB = "";
        int isUnlimited = 0;

        if (jsonObject.has("packageId")) {
            try {
                packageId = jsonObject.getString("packageId");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (jsonObject.has("simIccid")) {
            try {
                simIccid = jsonObject.getString("simIccid");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (jsonObject.has("dateCreated")) {
            try {
                dateCreated = jsonObject.getString("dateCreated");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (jsonObject.has("dateExpiry")) {
            try {
                // The JSON key is dateExpiry but the local is dateExpire; it is copied into the
                // dateExpiry field below.
                dateExpire = jsonObject.getString("dateExpiry");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (jsonObject.has("dateActivated")) {
            try {
                dateActivated = jsonObject.getString("dateActivated");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (jsonObject.has("windowActivationStart")) {
            try {
                windowActivationStart = jsonObject.getString("windowActivationStart");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (jsonObject.has("windowActivationEnd")) {
            try {
                windowActivationEnd = jsonObject.getString("windowActivationEnd");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (jsonObject.has("status")) {
            try {
                status = jsonObject.getString("status");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (jsonObject.has("dataUsageRemainingInBytes")) {
            try {
                dataUsageRemainingInBytes = jsonObject.getString("dataUsageRemainingInBytes");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (jsonObject.has("dataUsageRemaining")) {
            try {
                dataUsageRemaining = jsonObject.getString("dataUsageRemaining");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (jsonObject.has("dataUsageGB")) {
            try {
                dataUsageGB = jsonObject.getString("dataUsageGB");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (jsonObject.has("isUnlimited")) {
            try {
                // getInt throws when the value cannot be read as an int, for example "yes";
                // isUnlimited then stays 0.
                isUnlimited = jsonObject.getInt("isUnlimited");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Every field is assigned here whether or not its key was present, so calling parseJson
        // again on a reused object resets absent keys to the defaults above instead of keeping
        // older values.
        this.packageId = packageId;
        this.simIccid = simIccid;
        this.dateCreated = dateCreated;
        this.dateExpiry = dateExpire;
        this.dateActivated = dateActivated;
        this.windowActivationStart = windowActivationStart;
        this.windowActivationEnd = windowActivationEnd;
        this.status = status;
        this.dataUsageRemainingInBytes = dataUsageRemainingInBytes;
        this.dataUsageRemaining = dataUsageRemaining;
        this.dataUsageGB = dataUsageGB;
        this.isUnlimited = isUnlimited;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilding from a Parcel is left to this shared creator, which has to take the values in the
     * order writeToParcel writes them.
     */
    public static final Creator<PackageInfo> CREATOR = new ParcelCreator(13);

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.packageId);
        dest.writeString(this.simIccid);
        dest.writeString(this.dateCreated);
        dest.writeString(this.dateExpiry);
        dest.writeString(this.dateActivated);
        dest.writeString(this.windowActivationStart);
        dest.writeString(this.windowActivationEnd);
        dest.writeString(this.status);
        dest.writeString(this.dataUsageRemainingInBytes);
        dest.writeString(this.dataUsageRemaining);
        dest.writeString(this.dataUsageGB);
        // isUnlimited goes last, as a plain int after the eleven strings.
        dest.writeInt(this.isUnlimited);
    }

    @Override
    public String toString() {
        // Strings are wrapped in quotes, so a null field prints as 'null' and an empty one as ''.
        return "PackageInfo{" +
                "packageId='" + packageId + '\'' +
                ", simIccid='" + simIccid + '\'' +
                ", dateCreated='" + dateCreated + '\'' +
                ", dateExpiry='" + dateExpiry + '\'' +
                ", dateActivated='" + dateActivated + '\'' +
                ", windowActivationStart='" + windowActivationStart + '\'' +
                ", windowActivationEnd='" + windowActivationEnd + '\'' +
                ", status='" + status + '\'' +
                ", dataUsageRemainingInBytes='" + dataUsageRemainingInBytes + '\'' +
                ", dataUsageRemaining='" + dataUsageRemaining + '\'' +
                ", dataUsageGB='" + dataUsageGB + '\'' +
                ", isUnlimited=" + isUnlimited +
                '}';
    }
}
