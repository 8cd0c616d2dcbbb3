package numero.bean.local_esim;

import android.os.Parcel;
import android.os.Parcelable;
import app.parcel2.TypedParcelCreator;

/** Parcelable through TypedParcelCreator case 12, which reads the fields in the order writeToParcel writes them. */
public class DataPackageInfo implements Parcelable {
    public String text1;
    public String text2;
    public String text3;
    public String text4;
    public String text5;

    public static final Creator<DataPackageInfo> CREATOR = new TypedParcelCreator(12);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text1);
        dest.writeString(text2);
        dest.writeString(text3);
        dest.writeString(text4);
        dest.writeString(text5);
    }
}
