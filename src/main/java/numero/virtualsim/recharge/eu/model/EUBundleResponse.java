/*
 * Pairs the recharge bundles with the payment methods offered for them as a single parcelable
 * value.
 */
package numero.virtualsim.recharge.eu.model;

import android.os.Parcel;
import android.os.Parcelable;
import app.parcel5.ParcelableFactory;
import java.util.ArrayList;
import numero.bean.local_esim.PaymentMethods;

/** Parcelable through ParcelableFactory case 19, which reads the fields in the order writeToParcel writes them. */
public class EUBundleResponse implements Parcelable {
    public ArrayList<EUBundle> euBundles;
    public PaymentMethods paymentMethods;

    public static final Creator<EUBundleResponse> CREATOR = new ParcelableFactory(19);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The bundles go first as a typed list, then the methods as a nested parcelable preceded
        // by its class name; the reader has to take them in that order.
        dest.writeTypedList(euBundles);
        dest.writeParcelable(paymentMethods, flags);
    }
}
