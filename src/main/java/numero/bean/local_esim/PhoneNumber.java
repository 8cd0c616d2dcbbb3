/*
 * Holds one phone number offer with its monthly price, country, document and area ids and its ID,
 * SMS and voice flags, and flattens it into an Android Parcel.
 */
package numero.bean.local_esim;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel2.TypedParcelCreator;

public class PhoneNumber implements Parcelable {

  public static final Parcelable.Creator<PhoneNumber> CREATOR = new TypedParcelCreator(21);
  public String number;
  public String monthlyPrice;
  public String countryId;
  public String countryDocumentId;
  public boolean requiredId;
  public String areaId;
  public boolean smsEnabled;
  public boolean voiceEnabled;

  public PhoneNumber() {
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final String toString() {
    return "PhoneNumber{" +
        "number='" + number + '\'' +
        ", monthlyPrice='" + monthlyPrice + '\'' +
        ", countryId='" + countryId + '\'' +
        ", countryDocumentId='" + countryDocumentId + '\'' +
        ", requiredId=" + requiredId +
        ", areaId='" + areaId + '\'' +
        ", smsEnabled=" + smsEnabled +
        ", voiceEnabled=" + voiceEnabled +
        '}';
  }

  @Override
  public final void writeToParcel(final Parcel dest, final int flags) {
    dest.writeString(number);
    dest.writeString(monthlyPrice);
    dest.writeString(countryId);
    dest.writeString(countryDocumentId);
    dest.writeByte((byte) (requiredId ? 1 : 0));
    dest.writeString(areaId);
    dest.writeByte((byte) (smsEnabled ? 1 : 0));
    dest.writeByte((byte) (voiceEnabled ? 1 : 0));
  }
}
