/*
 * Holds usage figures for one eSIM: identifying strings, days left, and nested data and minute
 * usage. fromJson is an instance method that fills this object in place. writeToParcel copies it
 * out with a presence byte before leftDays and nested Parcelables for the two usage objects.
 */
package numero.api.lormetro.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.TypedParcelCreator;

import org.json.JSONException;
import org.json.JSONObject;

public class MyLormeTroUsageDetials implements Parcelable {
    public String id;
    public String name;
    public String status;
    public String phoneNumber;

    public String phoneCountry;

    /**
     * An Integer, so an absent left_days stays null instead of becoming 0.
     */
    public Integer leftDays;

    public DataUsage dataUsage;
    public MinuteUsage minuteUsage;

    public MyLormeTroUsageDetials() {

    }

    public static final Parcelable.Creator<MyLormeTroUsageDetials> CREATOR =
            new TypedParcelCreator(16);


    /**
     * Overwrites only fields whose key is present, so calling it again on the same object keeps
     * earlier values for keys the new JSON lacks.
     */
    public void fromJson(JSONObject jsonObject) throws JSONException {

        if (jsonObject.has("id")) {
            id = jsonObject.getString("id");
        }

        if (jsonObject.has("name")) {
            name = jsonObject.getString("name");
        }

        if (jsonObject.has("status")) {
            status = jsonObject.getString("status");
        }

        if (jsonObject.has("phone_number")) {
            phoneNumber = jsonObject.getString("phone_number");
        }

        if (jsonObject.has("phone_country")) {
            phoneCountry = jsonObject.getString("phone_country");
        }

        if (jsonObject.has("left_days")) {
            leftDays = jsonObject.getInt("left_days");
        }

        if (jsonObject.has("data_usage")) {
            DataUsage usage = new DataUsage();
            // dataUsage is assigned before the nested object is read, so if data_usage is not an
            // object and getJSONObject throws, the field already holds a fresh DataUsage.
            dataUsage = usage;
            JSONObject usageObj = jsonObject.getJSONObject("data_usage");
            if (usageObj.has("total")) {
                usage.total = usageObj.getInt("total");
            }
            if (usageObj.has("used")) {
                usage.used = usageObj.getInt("used");
            }
            if (usageObj.has("unit")) {
                usage.unit = usageObj.getString("unit");
            }
        }

        // Follows the data_usage pattern: only total and used are read, and each stays 0 when
        // missing.
        if (jsonObject.has("minute_usage")) {

            MinuteUsage minuteUsage1 = new MinuteUsage();
            this.minuteUsage = minuteUsage1;

            JSONObject minuteObj = jsonObject.getJSONObject("minute_usage");
            if (minuteObj.has("total")) {
                minuteUsage1.total = minuteObj.getInt("total");
            }
            if (minuteObj.has("used")) {
                minuteUsage1.used = minuteObj.getInt("used");
            }

        }

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

        parcel.writeString(id);
        parcel.writeString(name);
        parcel.writeString(status);

        parcel.writeString(phoneNumber);
        parcel.writeString(phoneCountry);

        // The presence byte lets a reader restore null: leftDays 5 writes byte 1 then int 5, and
        // null writes only byte 0.
        if (leftDays == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(leftDays);
        }

        // A null dataUsage or minuteUsage is recorded as a null Parcelable.
        parcel.writeParcelable(dataUsage, i);
        parcel.writeParcelable(minuteUsage, i);

    }
}
