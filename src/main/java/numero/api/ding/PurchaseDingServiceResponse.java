/*
 * Holds the result of a Ding service purchase, with coin amounts, transfer details and
 * descriptions, and flattens it into a Parcel. Strings are written directly. Each Integer field
 * gets a presence byte (0 for null, or 1 followed by the int), so null survives the round trip.
 * The write order sets the layout that a reader must use.
 */
package numero.api.ding;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel4.ParcelCreator;

public class PurchaseDingServiceResponse implements Parcelable {

    public PurchaseDingServiceResponse() {
    }

    public static final Creator<PurchaseDingServiceResponse> CREATOR = new ParcelCreator(7);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // oldClientCoins is a String while productCoins and newCoins are Integers, so the coin
        // values are encoded differently in the parcel.
        dest.writeString(oldClientCoins);
        if (productCoins == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(productCoins);
        }
        dest.writeString(receiveValue);
        dest.writeString(transferType);
        dest.writeString(clientReceive);
        dest.writeString(descriptions);
        // transferId sits between the strings and newCoins; moving any write shifts every value
        // after it for the reader.
        if (transferId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(transferId);
        }
        if (newCoins == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(newCoins);
        }
    }

    public String oldClientCoins;
    public Integer productCoins;
    public String receiveValue;
    public String transferType;
    public String clientReceive;
    public String descriptions;
    public Integer transferId;
    public Integer newCoins;

    @Override
    public String toString() {
        return "PurchaseDingServiceResponse{" +
                "oldClientCoins='" + oldClientCoins + '\'' +
                ", productCoins=" + productCoins +
                ", receiveValue='" + receiveValue + '\'' +
                ", transferType='" + transferType + '\'' +
                ", clientReceive='" + clientReceive + '\'' +
                ", descriptions='" + descriptions + '\'' +
                ", transferId=" + transferId +
                ", newCoins=" + newCoins +
                '}';
    }
}
