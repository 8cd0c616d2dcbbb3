/*
 * A data-package response holding two lists, calveTro and supportedDevices, passed between screens
 * as a Parcelable.
 */
package numero.api.data_packages;

import android.os.Parcel;
import android.os.Parcelable;
import sdk.parcel.ModelCreator;
import java.util.ArrayList;
import numero.bean.SupportedDevicesItem;
import numero.bean.data_packages.CalveTroItem;

/** Parcelable through ModelCreator case 6, which reads the fields in the order writeToParcel writes them. */
public class DataPackagesResponse implements Parcelable {
    public ArrayList<CalveTroItem> calveTro;
    public ArrayList<SupportedDevicesItem> supportedDevices;

    public static final Creator<DataPackagesResponse> CREATOR = new ModelCreator(6);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes the size and then each item, so both item types must be Parcelable
        // and the reader must take the lists in this order.
        dest.writeTypedList(calveTro);
        dest.writeTypedList(supportedDevices);
    }
}
