/*
 * Holds the coin-centre state reported for the user: reward amounts for each earning action,
 * invitation and lucky-wheel counters, the coin balance, a first-time gift, a surprise-box target
 * and status, and a match object. It parses nothing itself. Other code fills the public fields,
 * and the object travels between components as a Parcelable. Most values are kept as raw strings;
 * the spin and notification counts are ints.
 */
package numero.bean.coins;

import android.os.Parcel;
import android.os.Parcelable;

import sdk.parcel.ModelCreator;

import v1.PathBuilder;

public class CoinCenter implements Parcelable
{
    public static final Creator<CoinCenter> CREATOR = new ModelCreator(26);
    public String watchVideosReward;
    public String dailyCheckinReward;
    public String fbShareReward;
    public String fbLikeReward;
    public String todayCheckedIn;
    public String fbCanShare;
    public String invitedFriendsNumber;
    public String maxInviteFriendsCount;
    public String coinsPerNumber;
    public String coinsPerNumberOld;
    public String luckyWheelEnabled;
    public int maxLuckyWheelSpins;
    public String maxLuckyWheelCoins;
    public String challengeWall;
    public String coins;
    public String termsLink;
    public String coinsFromInvitation;
    public String surveyReward;
    /**
     * availableSpins, gainedSpinsCount, gainedUsedSpins, luckyWheelMaxRewardedSpins and
     * unreadNotificationsCount are ints, so they default to 0 when never set. The string counters
     * default to null and need parsing before any arithmetic.
     */
    public int availableSpins;
    public int gainedSpinsCount;
    public int gainedUsedSpins;
    public int luckyWheelMaxRewardedSpins;
    public int unreadNotificationsCount;
    public boolean isProfileCompleted;
    public String androidMediator;
    public FirstTimeGift firstTimeGift;
    public String leftDays;
    public String surpriseBoxTarget;
    /** Whether the surprise box opens now, wants more coins, or was opened today (the collect-coins screen switches on it). */
    public SurpriseBoxStatus surpriseBoxStatus;
    public String emailReward;
    public WCMatch wcMatch;
    /** Whether the server lets the user into the coins centre (the older coins landing reads it); not parcelled. */
    public boolean eligible;

    /**
     * The declared order is OPEN, NEED_MORE_COINS, OPENED_TODAY. Any code that stores or compares
     * ordinal() depends on this sequence.
     */
    public enum SurpriseBoxStatus { OPEN, NEED_MORE_COINS, OPENED_TODAY }

    public final int describeContents()
    {
        return 0;
    }

    public final String toString()
    {
        return PathBuilder.concat(new StringBuilder("CoinCenter{watchVideosReward='").append(this.watchVideosReward).append("', dailyCheckinReward='").append(this.dailyCheckinReward).append("', fbShareReward='").append(this.fbShareReward).append("', fbLikeReward='").append(this.fbLikeReward).append("', todayCheckedIn='").append(this.todayCheckedIn).append("', fbCanShare='").append(this.fbCanShare).append("', invitedFriendsNumber='").append(this.invitedFriendsNumber).append("', maxInviteFriendsCount='").append(this.maxInviteFriendsCount).append("', coinsPerNumber='").append(this.coinsPerNumber).append("', coinsPerNumberOld='").append(this.coinsPerNumberOld).append("', luckyWheelEnabled='").append(this.luckyWheelEnabled).append("', maxLuckyWheelSpins=").append(this.maxLuckyWheelSpins).append(", maxLuckyWheelCoins='").append(this.maxLuckyWheelCoins).append("', challengeWall='").append(this.challengeWall).append("', coins='").append(this.coins).append("', termsLink='").append(this.termsLink).append("', coinsFromInvitation='").append(this.coinsFromInvitation).append("', surveyReward='").append(this.surveyReward).append("', availableSpins=").append(this.availableSpins).append(", gainedSpinsCount=").append(this.gainedSpinsCount).append(", gainedUsedSpins=").append(this.gainedUsedSpins).append(", luckyWheelMaxRewardedSpins=").append(this.luckyWheelMaxRewardedSpins).append(", unreadNotificationsCount=").append(this.unreadNotificationsCount).append(", isProfileCompleted=").append(this.isProfileCompleted).append(", androidMediator='").append(this.androidMediator).append("', firstTimeGift=").append(this.firstTimeGift).append(", leftDays='").append(this.leftDays).append("', surpriseBoxStatus=null, supriseBoxTarget='").append(this.surpriseBoxTarget).append("', emailReward='"), this.emailReward, "'}");
    }

    /**
     * Fields are written in a fixed order that the CREATOR side must read identically. The ints
     * and the profile byte sit among the strings, and firstTimeGift and wcMatch are nested
     * Parcelables. emailReward, wcMatch and surpriseBoxTarget are written last, and
     * surpriseBoxStatus is not written at all.
     */
    public final void writeToParcel(Parcel parcel, int i)
    {
        parcel.writeString(this.watchVideosReward);
        parcel.writeString(this.dailyCheckinReward);
        parcel.writeString(this.fbShareReward);
        parcel.writeString(this.fbLikeReward);
        parcel.writeString(this.todayCheckedIn);
        parcel.writeString(this.fbCanShare);
        parcel.writeString(this.invitedFriendsNumber);
        parcel.writeString(this.maxInviteFriendsCount);
        parcel.writeString(this.coinsPerNumber);
        parcel.writeString(this.coinsPerNumberOld);
        parcel.writeString(this.luckyWheelEnabled);
        parcel.writeInt(this.maxLuckyWheelSpins);
        parcel.writeString(this.maxLuckyWheelCoins);
        parcel.writeString(this.challengeWall);
        parcel.writeString(this.coins);
        parcel.writeString(this.termsLink);
        parcel.writeString(this.coinsFromInvitation);
        parcel.writeString(this.surveyReward);
        parcel.writeInt(this.availableSpins);
        parcel.writeInt(this.gainedSpinsCount);
        parcel.writeInt(this.gainedUsedSpins);
        parcel.writeInt(this.luckyWheelMaxRewardedSpins);
        parcel.writeInt(this.unreadNotificationsCount);
        // Stores true as 1 and false as 0.
        parcel.writeByte((byte) (this.isProfileCompleted ? 1 : 0));
        parcel.writeString(this.androidMediator);
        // The nested gift is written through writeParcelable with the same flags i this method
        // received.
        parcel.writeParcelable(this.firstTimeGift, i);
        parcel.writeString(this.leftDays);

        parcel.writeString(this.emailReward);
        parcel.writeParcelable(this.wcMatch, i);
        parcel.writeString(this.surpriseBoxTarget);
    }
}
