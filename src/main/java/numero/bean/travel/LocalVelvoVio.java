/*
 * Holds local call minutes, support networks and money values for a travel package, read from JSON
 * and parcelled in declaration order. Every key is optional: parseJson leaves a field untouched
 * when its key is absent or JSON null, so a reused instance keeps its earlier values.
 * splitLocalSupportNetworks turns the newline-separated network text into an array and also stores
 * the cleaned text back into the field.
 */
package numero.bean.travel;

import android.os.Parcel;
import android.os.Parcelable;

import app.documents.ui.MultiTypeParcelCreator;

import org.json.JSONException;
import org.json.JSONObject;

public class LocalVelvoVio implements Parcelable {

    public String landlineMin;
    public String mobileMin;
    public String generalMin;
    public String localSupportNetworks;
    public String balance;
    public String amount;

    public static final Creator<LocalVelvoVio> CREATOR = new MultiTypeParcelCreator(28);

    public LocalVelvoVio() {

    }

    /**
     * Unlike BundleCountry.parseJson this never throws; each key is checked with has and isNull
     * first, and any getString failure is only printed.
     */
    public final void parseJson(JSONObject jsonObject) {

        if (jsonObject.has("landline_min")&&!jsonObject.isNull("landline_min")) {
            try {
                landlineMin = jsonObject.getString("landline_min");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (jsonObject.has("mobile_min")&&!jsonObject.isNull("mobile_min")) {
            try {
                mobileMin = jsonObject.getString("mobile_min");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (jsonObject.has("general_min")&&!jsonObject.isNull("general_min")) {
            try {
                generalMin = jsonObject.getString("general_min");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (jsonObject.has("local_support_networks")&&!jsonObject.isNull("local_support_networks")) {
            try {
                localSupportNetworks = jsonObject.getString("local_support_networks");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (jsonObject.has("balance")&&!jsonObject.isNull("balance")) {
            try {
                balance = jsonObject.getString("balance");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (jsonObject.has("amount")&&!jsonObject.isNull("amount")) {
            try {
                amount = jsonObject.getString("amount");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns an empty array for null or empty text. Example: "A\r\nB\n" loses its carriage
     * returns, is trimmed to "A\nB" and splits into ["A", "B"]. Text made only of whitespace trims
     * to "", which split returns as a single empty element.
     */
    public final String[] splitLocalSupportNetworks() {
        String[] all = new String[0];
        if(localSupportNetworks != null && !localSupportNetworks.isEmpty()) {
            try {
                // Removing carriage returns first keeps CRLF line ends from leaving a trailing \r
                // on each entry; the cleaned text is written back to the field, so later toString
                // and parcel output show it.
                localSupportNetworks = localSupportNetworks.replace("\r", "");
                localSupportNetworks = localSupportNetworks.trim();
                all = localSupportNetworks.split("\n");
            } catch (Exception e){
                e.printStackTrace();
            }
        }

        return all;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        return "LocalVelvoVio{" +
                "landlineMin='" + landlineMin + '\'' +
                ", mobileMin='" + mobileMin + '\'' +
                ", generalMin='" + generalMin + '\'' +
                ", localSupportNetworks='" + localSupportNetworks + '\'' +
                ", balance='" + balance + '\'' +
                ", amount='" + amount + '\'' +
                '}';
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(landlineMin);
        dest.writeString(mobileMin);
        dest.writeString(generalMin);
        dest.writeString(localSupportNetworks);
        dest.writeString(balance);
        dest.writeString(amount);
    }
}
