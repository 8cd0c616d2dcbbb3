/*
 * Describes one device of the supported-devices list: its name, model, brand, OS, display name,
 * image and type. These are plain strings parceled in declaration order.
 */
package numero.bean;

import android.os.Parcel;
import android.os.Parcelable;
import app.model.ParcelCreator;

/** Parcelable through ParcelCreator case 14, which reads the fields in the order writeToParcel writes them. */
public class SupportedDevicesItem implements Parcelable {
    public String deviceName;
    public String deviceModel;
    public String deviceBrand;
    public String deviceOs;
    public String name;
    public String image;
    public String deviceType;

    public static final Creator<SupportedDevicesItem> CREATOR = new ParcelCreator(14);

    /**
     * Returns the field name, which is separate from deviceName. The two can hold different text.
     */
    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deviceName);
        dest.writeString(deviceModel);
        dest.writeString(deviceBrand);
        dest.writeString(deviceOs);
        dest.writeString(name);
        dest.writeString(image);
        dest.writeString(deviceType);
    }
}
