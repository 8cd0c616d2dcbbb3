/*
 * A sellable service with its SKU, minimum values, currency, texts, an optional coin amount and
 * two flags. writeToParcel writes the eight strings, the nested Descriptions, the coins value
 * behind a marker byte, then the two flags.
 */
package numero.bean.ding;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.TypedParcelCreator;

public class DingService implements Parcelable {

    public String providerCode, skuCode, minSendValue, minReceiveValue, receiveCurrencyIso, defaultDisplayText,
            regionCode, clientReceive;
    public Descriptions descriptions;
    /**
     * Boxed so that null, meaning no coin amount, differs from zero coins.
     */
    public Integer coins;
    public boolean isEnabled, selected;
    /** What the service sells; the lists of the coins top-up read it. Not parcelled. */
    public TransferType transferType;

    /** The kinds of a Ding service. */
    public enum TransferType {
        TopUp, Data, Bundle, PIN
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DingService> CREATOR = new TypedParcelCreator(22);

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.providerCode);
        dest.writeString(this.skuCode);
        dest.writeString(this.minSendValue);
        dest.writeString(this.minReceiveValue);
        dest.writeString(this.receiveCurrencyIso);
        dest.writeString(this.defaultDisplayText);
        dest.writeString(this.regionCode);
        dest.writeString(this.clientReceive);
        dest.writeParcelable(this.descriptions, flags);
        // A marker byte comes before coins: 0 means null and nothing follows, 1 means an int
        // follows. Example: coins 50 writes 1 then 50; coins null writes only 0. A reader must
        // check the byte before reading the int.
        if (this.coins == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            // Unboxing here never meets null because the branch above took that case.
            dest.writeInt(this.coins);
        }
        // Each flag is one byte, 1 for true.
        dest.writeByte(this.isEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
    }

    @Override
    public String toString() {
        // toString also prints transferType, so the printed form holds more than the parcel
        // carries.
        return "Service{" +
                "providerCode='" + providerCode + '\'' +
                ", skuCode='" + skuCode + '\'' +
                ", minSendValue='" + minSendValue + '\'' +
                ", minReceiveValue='" + minReceiveValue + '\'' +
                ", receiveCurrencyIso='" + receiveCurrencyIso + '\'' +
                ", transferType=" + transferType +
                ", defaultDisplayText='" + defaultDisplayText + '\'' +
                ", regionCode='" + regionCode + '\'' +
                ", clientReceive='" + clientReceive + '\'' +
                ", descriptions=" + descriptions +
                ", coins=" + coins +
                ", isEnabled=" + isEnabled +
                ", selected=" + selected +
                '}';
    }
}
