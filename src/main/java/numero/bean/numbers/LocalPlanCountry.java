/*
 * One country offered for local plans, held as seven strings that writeToParcel writes in
 * declaration order for MultiTypeParcelCreator case 6 to read back. A new field must be added to
 * both writeToParcel and that reader at the same position.
 */
package numero.bean.numbers;

import android.os.Parcel;
import android.os.Parcelable;
import app.documents.ui.MultiTypeParcelCreator;

/** Parcelable through MultiTypeParcelCreator case 6, which reads the fields in the order writeToParcel writes them. */
public class LocalPlanCountry implements Parcelable {
    public String id;
    public String name;
    public String icon;
    public String phoneCode;
    public String isoCode;
    public String code;
    public String flag;

    public static final Creator<LocalPlanCountry> CREATOR = new MultiTypeParcelCreator(6);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(icon);
        dest.writeString(phoneCode);
        dest.writeString(isoCode);
        dest.writeString(code);
        dest.writeString(flag);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
