/*
 * One provider entry: four identity strings, up to four services and three flags. writeToParcel
 * writes the strings, then each service as a nested Parcelable, then each flag as one byte, and a
 * reader must take them in that order.
 */
package numero.bean.ding;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.TypedParcelCreator;

public class DingProviders implements Parcelable {

    public String providerCode, countryIso, name, logoUrl;
    public DingService bundle, data, pin, topUp;
    /**
     * Plain booleans with no parsing here; callers set them directly.
     */
    public boolean header, selected, enabled;

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DingProviders> CREATOR = new TypedParcelCreator(21);

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.providerCode);
        dest.writeString(this.countryIso);
        dest.writeString(this.name);
        dest.writeString(this.logoUrl);
        // writeParcelable records a null service as null, so a provider may lack any of bundle,
        // data, pin or topUp and still be written.
        dest.writeParcelable(this.bundle, flags);
        dest.writeParcelable(this.data, flags);
        dest.writeParcelable(this.pin, flags);
        dest.writeParcelable(this.topUp, flags);
        // Each flag becomes one byte, 1 for true and 0 for false.
        dest.writeByte(this.header ? (byte) 1 : (byte) 0);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
    }

    @Override
    public String toString() {
        return "DingProviders{" +
                "providerCode='" + providerCode + '\'' +
                ", countryIso='" + countryIso + '\'' +
                ", name='" + name + '\'' +
                ", logoUrl='" + logoUrl + '\'' +
                ", bundle=" + bundle +
                ", data=" + data +
                ", pIN=" + pin +
                ", topUp=" + topUp +
                ", header=" + header +
                ", selected=" + selected +
                ", enabled=" + enabled +
                '}';
    }
}
