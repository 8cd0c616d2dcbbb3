/*
 * Carries the result of making a daily check-in, with coins added, total coins and gift count kept
 * as strings plus the updated day list. writeToParcel writes them to a Parcel in that order.
 */
package numero.api.lucky;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import app.parcel5.ParcelableFactory;

public class MakeDailyCheckInResponse implements Parcelable {

    public String coinsAdded;
    public String totalCoins;
    public String giftCount;
    /**
     * Written last with writeList, so each element needs a type a Parcel can write; writeList also
     * accepts a null list.
     */
    public ArrayList dailyCheckInDaysList;

    public MakeDailyCheckInResponse() {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The three counts go out as strings, so the reader gets text, not numbers, and must read
        // them in this order before the list.
        parcel.writeString(this.coinsAdded);
        parcel.writeString(this.totalCoins);
        parcel.writeString(this.giftCount);
        parcel.writeList(this.dailyCheckInDaysList);
    }
    
    public static final Parcelable.Creator<MakeDailyCheckInResponse> CREATOR = new ParcelableFactory(16);

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("MakeDailyCheckInResponse{");
        sb.append("coinsAdded='").append(coinsAdded).append('\'');
        sb.append(", totalCoins='").append(totalCoins).append('\'');
        sb.append(", giftCount='").append(giftCount).append('\'');
        sb.append(", dailyCheckInDaysList=").append(dailyCheckInDaysList);
        sb.append('}');
        return sb.toString();
    }
}
