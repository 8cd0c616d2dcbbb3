/*
 * Carries a channel name and whether the user is subscribed to that channel, so both can be passed
 * between Android components as a Parcelable. writeToParcel and CREATOR must handle the fields in
 * the same order: the name first, then the flag.
 */
package numero.coins.youtube;

import android.os.Parcel;
import android.os.Parcelable;

public class ChannelData implements Parcelable {
    public String channelName;
    public boolean isUserSubscribedToChannel;

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public boolean isUserSubscribeToChannel() {
        return isUserSubscribedToChannel;
    }

    public void setUserSubscribeToChannel(boolean subscribed) {
        isUserSubscribedToChannel = subscribed;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.channelName);
        // Parcel has no boolean writer here, so the flag is stored as one byte: 1 for true and 0
        // for false.
        dest.writeByte(this.isUserSubscribedToChannel ? (byte) 1 : (byte) 0);
    }

    @Override
    public String toString() {
        return "ChannelData{" +
                "channelName='" + channelName + '\'' +
                ", isUserSubscribeToChannel=" + isUserSubscribedToChannel +
                '}';
    }

    public static final Parcelable.Creator<ChannelData> CREATOR = new Parcelable.Creator<ChannelData>() {
        public ChannelData createFromParcel(Parcel in) {
            ChannelData p = new ChannelData();
            p.channelName = in.readString();
            // Any non-zero byte reads back as true, which matches the 1/0 that writeToParcel
            // stores.
            p.isUserSubscribedToChannel = in.readByte() != 0;
            return p;
        }

        public ChannelData[] newArray(int size) {
            return new ChannelData[size];
        }
    };
}
