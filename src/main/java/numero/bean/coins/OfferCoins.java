/*
 * Describes a coin-earning offer: its id, its start and end times, an image, its texts, and
 * progress as collected versus total coins. It only carries data along the Parcelable path.
 * Nothing here parses JSON or compares the two dates.
 */
package numero.bean.coins;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel4.ParcelCreator;

import v1.PathBuilder;

public class OfferCoins implements Parcelable
{
    public static final Creator<OfferCoins> CREATOR = new ParcelCreator(1);
    public int id;
    public String condition;
    public String endAt;
    public String startAt;
    public String image;
    public String title;
    public String description;
    public String btnText;
    public String collectedCoins;
    public String totalCoins;

    public final int describeContents()
    {
        return 0;
    }

    public final String toString()
    {
        return PathBuilder.concat(new StringBuilder("OfferCoins{id='").append(this.id).append("', endAt='").append(this.endAt).append("', startAt='").append(this.startAt).append("', image='").append(this.image).append("', status='null', title='").append(this.title).append("', btnText='").append(this.btnText).append("', description='").append(this.description).append("', condition='").append(this.condition).append("', collectedCoins='").append(this.collectedCoins).append("', totalCoins='"), this.totalCoins, "'}");
    }

    /**
     * The parcel order differs from the declaration order: id, endAt, startAt, title, description,
     * condition, image, collectedCoins, totalCoins, btnText. A reader must mirror this sequence,
     * not the field list, or values land in the wrong fields.
     */
    public final void writeToParcel(Parcel parcel, int i)
    {
        parcel.writeInt(this.id);
        parcel.writeString(this.endAt);
        parcel.writeString(this.startAt);
        parcel.writeString(this.title);
        parcel.writeString(this.description);
        parcel.writeString(this.condition);
        parcel.writeString(this.image);
        parcel.writeString(this.collectedCoins);
        parcel.writeString(this.totalCoins);
        parcel.writeString(this.btnText);
    }
}
