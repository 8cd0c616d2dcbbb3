/*
 * Holds six strings and four boolean flags, filled from a JSONObject by initFromJson and passed
 * between Android components as a Parcelable. initFromJson reads each key in its own try block, so
 * a missing or mistyped key leaves only that field unchanged while the others still load.
 * writeToParcel and the Parcel constructor must agree on one layout: the six strings first, then
 * the four flags as one byte each.
 */
package numero.bean.coins;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class InfluencerGift implements Parcelable {
    private String channelID;
    private String subscribeInfluencerChannel;
    private String shareInfluencerChannel;
    private String watchInfluencerVideo;
    private String subscribersGift;
    private boolean isSubscribeInfluencerChannel;
    private boolean isShareInfluencerChannel;
    private boolean isWatchInfluencerVideo;
    private boolean isSubscribersGift;
    /**
     * Filled from the JSON key youtube_video_ID, and written sixth in the parcel even though it is
     * declared last.
     */
    private String videoId;

    public InfluencerGift() {
    }

    /**
     * Order must mirror writeToParcel exactly: channelID, the four text values, videoId, then the
     * four flags. A change on one side only makes every later read pick up the wrong value.
     */
    protected InfluencerGift(Parcel in) {
        channelID = in.readString();
        subscribeInfluencerChannel = in.readString();
        shareInfluencerChannel = in.readString();
        watchInfluencerVideo = in.readString();
        subscribersGift = in.readString();
        videoId = in.readString();
        // Any nonzero byte counts as true, so the 1 written for true comes back as true and the 0
        // comes back as false.
        isSubscribeInfluencerChannel = in.readByte() != 0;
        isShareInfluencerChannel = in.readByte() != 0;
        isWatchInfluencerVideo = in.readByte() != 0;
        isSubscribersGift = in.readByte() != 0;
    }

    public static final Creator<InfluencerGift> CREATOR = new Creator<InfluencerGift>() {
        @Override
        public InfluencerGift createFromParcel(Parcel in) {
            return new InfluencerGift(in);
        }

        @Override
        public InfluencerGift[] newArray(int size) {
            return new InfluencerGift[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(channelID);
        parcel.writeString(subscribeInfluencerChannel);
        parcel.writeString(shareInfluencerChannel);
        parcel.writeString(watchInfluencerVideo);
        parcel.writeString(subscribersGift);
        parcel.writeString(videoId);
        // Each flag is stored as one byte, 1 for true and 0 for false, which the Parcel
        // constructor turns back into booleans.
        parcel.writeByte((byte) (isSubscribeInfluencerChannel ? 1 : 0));
        parcel.writeByte((byte) (isShareInfluencerChannel ? 1 : 0));
        parcel.writeByte((byte) (isWatchInfluencerVideo ? 1 : 0));
        parcel.writeByte((byte) (isSubscribersGift ? 1 : 0));
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getChannelID() {
        return channelID;
    }

    public void setChannelID(String channelID) {
        this.channelID = channelID;
    }

    public String getSubscribeInfluencerChannel() {
        return subscribeInfluencerChannel;
    }

    public void setSubscribeInfluencerChannel(String subscribeInfluencerChannel) {
        this.subscribeInfluencerChannel = subscribeInfluencerChannel;
    }

    public String getShareInfluencerChannel() {
        return shareInfluencerChannel;
    }

    public void setShareInfluencerChannel(String shareInfluencerChannel) {
        this.shareInfluencerChannel = shareInfluencerChannel;
    }

    public String getWatchInfluencerVideo() {
        return watchInfluencerVideo;
    }

    public void setWatchInfluencerVideo(String watchInfluencerVideo) {
        this.watchInfluencerVideo = watchInfluencerVideo;
    }

    public String getSubscribersGift() {
        return subscribersGift;
    }

    public void setSubscribersGift(String subscribersGift) {
        this.subscribersGift = subscribersGift;
    }

    public boolean isSubscribeInfluencerChannel() {
        return isSubscribeInfluencerChannel;
    }

    /**
     * This setter shares its name with the String overload above. Java picks the overload by
     * argument type, so passing a boolean sets the flag and passing a String sets the text field.
     * The other three flag setters work the same way.
     */
    public void setSubscribeInfluencerChannel(boolean subscribeInfluencerChannel) {
        isSubscribeInfluencerChannel = subscribeInfluencerChannel;
    }

    public boolean isShareInfluencerChannel() {
        return isShareInfluencerChannel;
    }

    public void setShareInfluencerChannel(boolean shareInfluencerChannel) {
        isShareInfluencerChannel = shareInfluencerChannel;
    }

    public boolean isWatchInfluencerVideo() {
        return isWatchInfluencerVideo;
    }

    public void setWatchInfluencerVideo(boolean watchInfluencerVideo) {
        isWatchInfluencerVideo = watchInfluencerVideo;
    }

    public boolean isSubscribersGift() {
        return isSubscribersGift;
    }

    public void setSubscribersGift(boolean subscribersGift) {
        isSubscribersGift = subscribersGift;
    }

    /**
     * jsonObject must not be null, because the first getString would throw NullPointerException
     * and the catch blocks only handle JSONException. When a key is absent or has the wrong type,
     * its field keeps its earlier value: null for a string or false for a flag on a new instance,
     * or whatever a previous call or setter stored.
     */
    public void initFromJson(JSONObject jsonObject) {
        try {
            // This key is camel case while the rest are snake case, so the exact spelling matters
            // when matching the JSON.
            channelID = jsonObject.getString("channelID");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            subscribeInfluencerChannel = jsonObject.getString("subscribe_influencer_channel");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            shareInfluencerChannel = jsonObject.getString("share_influencer_channel");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            watchInfluencerVideo = jsonObject.getString("watch_influencer_video");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            subscribersGift = jsonObject.getString("subscribers_gift");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // The flags come from their own is_ keys, separate from the text keys of the same
            // names, so the flag and the text for one item can disagree.
            isSubscribeInfluencerChannel = jsonObject.getBoolean("is_subscribe_influencer_channel");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            isShareInfluencerChannel = jsonObject.getBoolean("is_share_influencer_channel");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            isWatchInfluencerVideo = jsonObject.getBoolean("is_watch_influencer_video");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            isSubscribersGift = jsonObject.getBoolean("is_subscribers_gift");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            videoId = jsonObject.getString("youtube_video_ID");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        return "InfluencerGift{" +
                "channelID='" + channelID + '\'' +
                ", subscribeInfluencerChannel='" + subscribeInfluencerChannel + '\'' +
                ", shareInfluencerChannel='" + shareInfluencerChannel + '\'' +
                ", watchInfluencerVideo='" + watchInfluencerVideo + '\'' +
                ", subscribersGift='" + subscribersGift + '\'' +
                ", videoId='" + videoId + '\'' +
                ", isSubscribeInfluencerChannel=" + isSubscribeInfluencerChannel +
                ", isShareInfluencerChannel=" + isShareInfluencerChannel +
                ", isWatchInfluencerVideo=" + isWatchInfluencerVideo +
                ", isSubscribersGift=" + isSubscribersGift +
                '}';
    }
}
