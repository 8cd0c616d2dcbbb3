/*
 * Represents one country of a travel bundle, filled from a server JSON object by parseJson and
 * passed between Android components as a Parcelable. parseJson reads six required keys, then
 * recurses into an optional non-empty number_replacement object to build a nested BundleCountry.
 * extraInfo and selected are not set by parseJson, yet writeToParcel still writes them. The
 * CREATOR must read fields back in exactly the order writeToParcel writes them.
 */
package numero.bean.travel;

import android.os.Parcel;
import android.os.Parcelable;

import app.documents.ui.MultiTypeParcelCreator;

import org.json.JSONException;
import org.json.JSONObject;

public class BundleCountry implements Parcelable {
    public String packageId;
    public String name;
    public String extraInfo;
    public String phoneCode;
    public String countryCode;
    public boolean requiredId;
    public boolean selected;
    public String flagUrl;
    public BundleCountry numberReplacement;

    public BundleCountry() {
    }

    public final void parseJson(JSONObject jsonObject) throws JSONException {
            // getString throws JSONException when a key is missing, so the first absent required
            // key aborts the call with the earlier fields already assigned.
            packageId = jsonObject.getString("id");
            name = jsonObject.getString("name");
            phoneCode = jsonObject.getString("phone_code");
            countryCode = jsonObject.getString("country_code");
            // Only the exact text "1" yields true; "0", "true" or any other value gives false.
            requiredId = jsonObject.getString("required_id").equals("1");
            flagUrl = jsonObject.getString("flag");

            // Failures inside this optional block are only printed, so the outer country keeps its
            // fields and numberReplacement stays null or partly filled.
            try {
                if (jsonObject.has("number_replacement")) {
                    final var json = jsonObject.getJSONObject("number_replacement");
                    // An empty object {} is skipped rather than creating a country whose parse
                    // would fail on the first required key.
                    if(json.length() > 0) {
                        numberReplacement = new BundleCountry();
                        numberReplacement.parseJson(json);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
    }

    public static final Creator<BundleCountry> CREATOR = new MultiTypeParcelCreator(25);

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        return "BundleCountry{" +
                "id='" + packageId + '\'' +
                ", name='" + name + '\'' +
                ", phoneCode='" + phoneCode + '\'' +
                ", countryCode='" + countryCode + '\'' +
                ", isRequiredId=" + requiredId +
                ", isSelected=" + selected +
                ", flagURL='" + flagUrl + '\'' +
                ", numberReplacement=" + numberReplacement +
                '}';
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageId);
        dest.writeString(name);
        dest.writeString(extraInfo);
        dest.writeString(phoneCode);
        dest.writeString(countryCode);
        dest.writeByte((byte) (requiredId ? 1 : 0));
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeString(flagUrl);
        dest.writeParcelable(numberReplacement, flags);
    }
}
