/*
 * Carries one eSIM card's display data between screens as a Parcel: fourteen text fields, two
 * flags, a SupportedOperators and a LocalPlanMinutes, written in a fixed order that
 * TypedParcelCreator case 14 reads back. Adding, removing or reordering a field means changing
 * both sides together.
 */
package numero.bean.local_esim;

import android.os.Parcel;
import android.os.Parcelable;
import app.parcel2.TypedParcelCreator;
import numero.api.SupportedOperators;
import numero.velnovan.numbers.details.prices.LocalPlanMinutes;

/** Parcelable through TypedParcelCreator case 14, which reads the fields in the order writeToParcel writes them. */
public class EsimCard implements Parcelable {
    public String text1;
    public String text2;
    public String text3;
    public String text4;
    public String text5;
    public String text6;
    public String text7;
    public String text8;
    public String text9;
    public SupportedOperators supportedOperators;
    public String text10;
    public boolean flag1;
    public boolean flag2;
    public String text11;
    public LocalPlanMinutes localPlanMinutes;
    public String text12;
    public String text13;
    public String text14;

    public static final Creator<EsimCard> CREATOR = new TypedParcelCreator(14);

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
        dest.writeString(text6);
        dest.writeString(text7);
        dest.writeString(text8);
        dest.writeString(text9);
        // writeParcelable writes the object's class name before its contents and writes a null
        // field as a null marker, so the reader needs a class loader that can find
        // SupportedOperators.
        dest.writeParcelable(supportedOperators, flags);
        dest.writeString(text10);
        // Each flag takes a whole byte: 1 for true, 0 for false.
        dest.writeByte((byte) (flag1 ? 1 : 0));
        dest.writeByte((byte) (flag2 ? 1 : 0));
        dest.writeString(text11);
        dest.writeParcelable(localPlanMinutes, flags);
        dest.writeString(text12);
        dest.writeString(text13);
        dest.writeString(text14);
    }
}
