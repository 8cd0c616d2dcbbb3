/*
 * Holds one eSIM's esimId, apn, activationCode, qrcodeImage and smDbAddress as strings and writes
 * them to a Parcel in declaration order. TypedParcelCreator case 12 must read them back in that
 * same order, so any field change touches both sides.
 */
package numero.bean.local_esim;

import android.os.Parcel;
import android.os.Parcelable;
import app.parcel2.TypedParcelCreator;

/** Parcelable through TypedParcelCreator case 12, which reads the fields in the order writeToParcel writes them. */
public class DataPackageInfo implements Parcelable {
    public String esimId;
    public String apn;
    public String activationCode;
    public String qrcodeImage;
    public String smDbAddress;

    public static final Creator<DataPackageInfo> CREATOR = new TypedParcelCreator(12);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(esimId);
        dest.writeString(apn);
        dest.writeString(activationCode);
        dest.writeString(qrcodeImage);
        dest.writeString(smDbAddress);
    }
}
