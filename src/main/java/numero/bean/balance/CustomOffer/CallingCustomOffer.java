/*
 * Describes a custom calling offer: an enabled flag held as an int, a discounted value string and
 * an optional Subscription. parseJson fills it from a JSON object and hands the "subscription"
 * object to Subscription.parseJson. writeToParcel and the Parcel constructor carry the three
 * fields in the same order.
 */
package numero.bean.balance.CustomOffer;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class CallingCustomOffer implements Parcelable {
    public int enabled;
    public String discountedValue;
    public Subscription subscription;

    /**
     * Starts with enabled at 0 and an empty discounted value, so an offer parsed from JSON without
     * those keys keeps these values; subscription stays null.
     */
    public CallingCustomOffer() {
        enabled = 0;
        discountedValue="";
    }

    protected CallingCustomOffer(Parcel in) {
        enabled = in.readInt();
        discountedValue = in.readString();
        subscription = in.readParcelable(Subscription.class.getClassLoader());
    }

    /**
     * Each key is optional. getInt and getJSONObject throw JSONException when a value has the
     * wrong type, and the exception reaches the caller with the earlier fields already set.
     */
    public void parseJson(JSONObject object) throws JSONException {
        if (object.has("enabled"))
            enabled = object.getInt("enabled");
        if (object.has("discounted_value"))
            discountedValue = object.getString("discounted_value");
        if (object.has("subscription")) {
            JSONObject subscriptionObj = object.getJSONObject("subscription");
            Subscription subscription = new Subscription();
            subscription.parseJson(subscriptionObj);
            this.subscription = subscription;
        }
    }

    public static final Creator<CallingCustomOffer> CREATOR = new Creator<CallingCustomOffer>() {
        @Override
        public CallingCustomOffer createFromParcel(Parcel in) {
            return new CallingCustomOffer(in);
        }

        @Override
        public CallingCustomOffer[] newArray(int size) {
            return new CallingCustomOffer[size];
        }
    };

    @Override
    public String toString() {
        return "CallingCustomOffer{" +
                "enabled=" + enabled +
                ", discounted_value='" + discountedValue + '\'' +
                ", subscription=" + subscription +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(enabled);
        dest.writeString(discountedValue);
        dest.writeParcelable(subscription, flags);
    }
}
