/*
 * Holds a package's dates, activation window, status, simIccid and remaining-usage values read
 * from JSON, and carries all fields but usage across Parcels. fromJson copies each key only when
 * it is present and non-null, with its own catch per field, so one bad value does not stop the
 * rest. writeToParcel writes a fixed order, with a presence byte before the optional integer.
 */
package numero.api.bundle;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel3.ParcelCreators;

import org.json.JSONException;
import org.json.JSONObject;

public class PackageInfo implements Parcelable
{
    public static final Parcelable.Creator<PackageInfo> CREATOR = new ParcelCreators<>(23);

    public String dateActivated;
    public String dateCreated;
    public String dateExpiry;
    /**
     * An Integer, so an absent value stays null instead of looking like 0. It is parcelled behind
     * a presence byte.
     */
    public Integer dataUsageRemainingInBytes;
    public String dataUsageRemaining;
    public String packageId;
    public String requestSuccess;
    public String simIccid;
    public String status;
    public String windowActivationEnd;
    public String windowActivationStart;
    /** The data used so far, in the package's unit; not parcelled. */
    public String usage;

    public final void fromJson(JSONObject json) {
        // Absent or null keys leave the field unchanged, so calling fromJson again on the same
        // object keeps old values for keys the new JSON lacks.
        if (json.has("packageId")&&!json.isNull("packageId")) {
            try {
                this.packageId = json.getString("packageId");
            } catch (JSONException localJSONException) {
                localJSONException.printStackTrace();
            }
        }if (json.has("simIccid")&&!json.isNull("simIccid")) {
            try {
                simIccid = json.getString("simIccid");
            } catch (JSONException localJSONException) {
                localJSONException.printStackTrace();
            }
        }if (json.has("dateCreated")&&!json.isNull("dateCreated")) {
            try {
                dateCreated = json.getString("dateCreated");
            } catch (JSONException localJSONException) {
                localJSONException.printStackTrace();
            }
        }if (json.has("dateExpiry")&&!json.isNull("dateExpiry")) {
            try {
                dateExpiry = json.getString("dateExpiry");
            } catch (JSONException localJSONException) {
                localJSONException.printStackTrace();
            }
        }if (json.has("dateActivated")&&!json.isNull("dateActivated")) {
            try {
                dateActivated = json.getString("dateActivated");
            } catch (JSONException localJSONException) {
                localJSONException.printStackTrace();
            }
        }if (json.has("windowActivationStart")&&!json.isNull("windowActivationStart")) {
            try {
                windowActivationStart = json.getString("windowActivationStart");
            } catch (JSONException localJSONException) {
                localJSONException.printStackTrace();
            }
        }if (json.has("windowActivationEnd")&&!json.isNull("windowActivationEnd")) {
            try {
                windowActivationEnd = json.getString("windowActivationEnd");
            } catch (JSONException localJSONException) {
                localJSONException.printStackTrace();
            }
        }if (json.has("status")&&!json.isNull("status")) {
            try {
                status = json.getString("status");
            } catch (JSONException localJSONException) {
                localJSONException.printStackTrace();
            }
        }if (json.has("dataUsageRemainingInBytes")&&!json.isNull("dataUsageRemainingInBytes")) {
            try {
                // getInt also accepts numeric strings. A value above Integer.MAX_VALUE is narrowed
                // through Number.intValue and wraps, so 3000000000 becomes -1294967296.
                dataUsageRemainingInBytes = Integer.valueOf(json.getInt("dataUsageRemainingInBytes"));
            } catch (JSONException localJSONException) {
                localJSONException.printStackTrace();
            }
        }if (json.has("dataUsageRemaining")&&!json.isNull("dataUsageRemaining")) {
            try {
                dataUsageRemaining = json.getString("dataUsageRemaining");
            } catch (JSONException localJSONException) {
                localJSONException.printStackTrace();
            }
        }if (json.has("request_success")&&!json.isNull("request_success")) {
            try {
                // This is the one snake_case key here. The others are camelCase and must match
                // exactly.
                requestSuccess = json.getString("request_success");
            } catch (JSONException localJSONException) {
                localJSONException.printStackTrace();
            }
        }
        // Unlike the other fields, usage is always overwritten. A missing key gives null, while a
        // JSON null gives the text "null".
        usage = json.optString("usage", null);
    }

    @Override
    public final int describeContents()
    {
        return 0;
    }

    @Override
    public final String toString()
    {
        return "PackageInfo{packageId='" + this.packageId + '\'' + ", simIccid='" + this.simIccid + '\'' + ", dateCreated='" + this.dateCreated + '\'' + ", dateExpiry='" + this.dateExpiry + '\'' + ", dateActivated='" + this.dateActivated + '\'' + ", windowActivationStart='" + this.windowActivationStart + '\'' + ", windowActivationEnd='" + this.windowActivationEnd + '\'' + ", status='" + this.status + '\'' + ", dataUsageRemainingInBytes=" + this.dataUsageRemainingInBytes + ", dataUsageRemaining='" + this.dataUsageRemaining + '\'' + ", requestSuccess='" + this.requestSuccess + '\'' + '}';
    }

    @Override
    public final void writeToParcel(Parcel paramParcel, int paramInt)
    {
        paramParcel.writeString(this.packageId);
        paramParcel.writeString(this.simIccid);
        paramParcel.writeString(this.dateCreated);
        paramParcel.writeString(this.dateExpiry);
        paramParcel.writeString(this.dateActivated);
        paramParcel.writeString(this.windowActivationStart);
        paramParcel.writeString(this.windowActivationEnd);
        paramParcel.writeString(this.status);
        // A 0 byte means no value and a 1 byte means an int follows. The reader must check the
        // byte before reading the int, or every later field shifts.
        if (dataUsageRemainingInBytes == null) {
            paramParcel.writeByte((byte)0);
        } else {
            paramParcel.writeByte((byte)1);
            paramParcel.writeInt(this.dataUsageRemainingInBytes.intValue());
        }
        paramParcel.writeString(this.dataUsageRemaining);
        paramParcel.writeString(this.requestSuccess);
    }
}
