/*
 * Holds one match: the two teams, kickoff, stage, venue, winner, both scores and a finished flag.
 * CoinCenter carries it as a nested Parcelable.
 */
package numero.bean.coins;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel4.ParcelCreator;

public class WCMatch implements Parcelable
{
    public static final Creator<WCMatch> CREATOR = new ParcelCreator(2);
    public String matchId;
    public String kickoff;
    public String stage;
    public String teamA;
    public String teamB;
    public String venue;
    public String winner;
    public int scoreA;
    public int scoreB;
    public boolean finished;

    @Override
    public final int describeContents()
    {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i)
    {
        // The written order is matchId, teamA, teamB, the finished byte (1 for true, 0 for false),
        // scoreA, scoreB, stage, venue, kickoff, winner. This differs from the declaration order,
        // so a reader must follow this list.
        parcel.writeString(this.matchId);
        parcel.writeString(this.teamA);
        parcel.writeString(this.teamB);
        parcel.writeByte((byte) (this.finished ? 1 : 0));
        parcel.writeInt(this.scoreA);
        parcel.writeInt(this.scoreB);
        parcel.writeString(this.stage);
        parcel.writeString(this.venue);
        parcel.writeString(this.kickoff);
        parcel.writeString(this.winner);
    }

}
