/*
 * Six on or off payment options, built from a JSON object or left all false by the empty
 * constructor, and parcelled as six bytes in declaration order.
 */
package numero.bean.local_esim;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel2.TypedParcelCreator;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentMethods implements Parcelable {

    public boolean emp, stripe, oPay, store, startbutton, numeroMoney;

    /**
     * Each flag is true only when its key is present and its string value is exactly "1"; "0",
     * "true" or a missing key leave it false. Keys are matched case-sensitively and one is
     * snake_case unlike the rest. A value getString cannot read throws JSONException out of the
     * constructor. Example: {"EMP":"1","Store":"0"} sets emp true and store false.
     */
    public PaymentMethods(JSONObject jsonObject) throws JSONException {
        if (jsonObject.has("EMP"))
            emp = jsonObject.getString("EMP").equals("1");
        if (jsonObject.has("Stripe"))
            stripe = jsonObject.getString("Stripe").equals("1");
        if (jsonObject.has("OPay"))
            oPay = jsonObject.getString("OPay").equals("1");
        if (jsonObject.has("Store"))
            store = jsonObject.getString("Store").equals("1");
        if (jsonObject.has("Startbutton"))
            startbutton = jsonObject.getString("Startbutton").equals("1");
        if (jsonObject.has("numero_money"))
            numeroMoney = jsonObject.getString("numero_money").equals("1");
    }

    /**
     * Leaves every flag false.
     */
    public PaymentMethods() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PaymentMethods> CREATOR = new TypedParcelCreator(20);

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean becomes one byte, 1 or 0, so a reader takes six bytes in this order.
        dest.writeByte(this.emp ? (byte) 1 : (byte) 0);
        dest.writeByte(this.stripe ? (byte) 1 : (byte) 0);
        dest.writeByte(this.oPay ? (byte) 1 : (byte) 0);
        dest.writeByte(this.store ? (byte) 1 : (byte) 0);
        dest.writeByte(this.startbutton ? (byte) 1 : (byte) 0);
        dest.writeByte(this.numeroMoney ? (byte) 1 : (byte) 0);
    }

    @Override
    public String toString() {
        return "PaymentMethods{" +
                "emp=" + emp +
                ", stripe=" + stripe +
                ", OPay=" + oPay +
                ", Store=" + store +
                ", startbutton=" + startbutton +
                ", numeroMoney=" + numeroMoney +
                '}';
    }
}
