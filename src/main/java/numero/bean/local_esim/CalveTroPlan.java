/*
 * Plan with id, quota, price and validity kept as strings; parsePrice turns the price text into a
 * double, and writeToParcel writes the four strings in declaration order.
 */
package numero.bean.local_esim;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel2.TypedParcelCreator;

public class CalveTroPlan implements Parcelable {

    public String id, quota, price, validity;

    /**
     * Returns 0 when price is null or not a number, printing the stack trace; "4.99" gives 4.99,
     * while "" or "free" give 0, so a real price of 0 and a failed parse look the same.
     */
    public double parsePrice() {
        double price = 0;
        try {
            price = Double.parseDouble(this.price);
        } catch (NumberFormatException | NullPointerException e) {
            e.printStackTrace();
        }
        return price;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CalveTroPlan> CREATOR = new TypedParcelCreator(13);

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.quota);
        dest.writeString(this.price);
        dest.writeString(this.validity);
    }

    @Override
    public String toString() {
        return "CalveTroPlan{" +
                "id='" + id + '\'' +
                ", quota='" + quota + '\'' +
                ", price='" + price + '\'' +
                '}';
    }
}
