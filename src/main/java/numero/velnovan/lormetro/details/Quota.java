/*
 * Holds one bundle allowance read from JSON by parseJson, and carries its five fields across a
 * Parcel through writeToParcel.
 */
package numero.velnovan.lormetro.details;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel3.ParcelCreators;

import org.json.JSONObject;

/** One allowance of a full eSIM bundle (data, minutes ...): its total, what is used and left, and its unit. */
public class Quota implements Parcelable {
    public String total;
    public String used;
    public String remaining;
    public String unit;
    public boolean unlimited;

    public static final Creator<Quota> CREATOR = new ParcelCreators<>(12);

    /** Absent keys stay null; unlimited is true only for true or 1. */
    public void parseJson(JSONObject json) {
        total = json.optString("total", null);
        used = json.optString("used", null);
        remaining = json.optString("remaining", null);
        unit = json.optString("unit", null);
        // optString gives a JSON boolean or number as text, so true and 1 both match. A missing
        // key gives an empty string, so unlimited becomes false.
        String flag = json.optString("unlimited");
        unlimited = "true".equals(flag) || "1".equals(flag);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(total);
        dest.writeString(used);
        dest.writeString(remaining);
        dest.writeString(unit);
        // The boolean is written as one byte, 1 or 0, after the four strings, and must be read
        // back in that same order.
        dest.writeByte((byte) (unlimited ? 1 : 0));
    }
}
