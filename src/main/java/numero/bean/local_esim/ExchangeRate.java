/*
 * Country code paired with a whole-number exchange rate, read from JSON by parseJson and written
 * to a Parcel as a string followed by a long.
 */
package numero.bean.local_esim;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel2.TypedParcelCreator;

import org.json.JSONException;
import org.json.JSONObject;

public class ExchangeRate implements Parcelable {

    public String countryCode;
    /**
     * Held as a long, so no fraction is kept.
     */
    public long exchangeRate;

    /**
     * Only keys present are applied; the other field keeps its earlier value. A rate that
     * Long.parseLong rejects becomes 0: "3" gives 3, "3.5" or "abc" give 0. A JSONException from
     * getString is not caught and leaves the method.
     */
    public void parseJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject.has("country_code")) {
            this.countryCode = jsonObject.getString("country_code");
        }
        if (jsonObject.has("exchange_rate")) {
            String exchange_rate = jsonObject.getString("exchange_rate");
            long exchangeRate;
            try {
                exchangeRate = Long.parseLong(exchange_rate);
            } catch (NumberFormatException e) {
                exchangeRate = 0;
            }
            this.exchangeRate = exchangeRate;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ExchangeRate> CREATOR = new TypedParcelCreator(15);

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.countryCode);
        dest.writeLong(this.exchangeRate);
    }

    @Override
    public String toString() {
        return "ExchangeRate{" +
                "countryCode='" + countryCode + '\'' +
                ", exchangeRate=" + exchangeRate +
                '}';
    }
}
