/*
 * Holds three int values for the monthly, quarterly and yearly periods. parseJson fills them from
 * the "subscription" object of a custom offer, and the Parcel carries them in that same order.
 */
package numero.bean.balance.CustomOffer;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class Subscription implements Parcelable {
    public int monthly, quarterly, yearly;

    public Subscription() {
    }

    protected Subscription(Parcel in) {
        monthly = in.readInt();
        quarterly = in.readInt();
        yearly = in.readInt();
    }

    /**
     * A missing key keeps the current value, which is 0 on a new object. getInt also accepts
     * numeric strings such as "3", but it throws JSONException for text like "none", and
     * CallingCustomOffer.parseJson passes that exception on.
     */
    public void parseJson(JSONObject object) throws JSONException {
        if (object.has("monthly"))
            monthly = object.getInt("monthly");
        if (object.has("quarterly"))
            quarterly = object.getInt("quarterly");
        if (object.has("yearly"))
            yearly = object.getInt("yearly");
    }

    public static final Creator<Subscription> CREATOR = new Creator<Subscription>() {
        @Override
        public Subscription createFromParcel(Parcel in) {
            return new Subscription(in);
        }

        @Override
        public Subscription[] newArray(int size) {
            return new Subscription[size];
        }
    };

    @Override
    public String toString() {
        return "Subscription{" +
                "monthly=" + monthly +
                ", quarterly=" + quarterly +
                ", yearly=" + yearly +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order must match the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(monthly);
        dest.writeInt(quarterly);
        dest.writeInt(yearly);
    }
}
