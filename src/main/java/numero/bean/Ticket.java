/*
 * Turns a JSON array of support tickets into Ticket objects, converting the creation time and
 * unread count from strings. Each ticket can then be carried through an Android Parcel.
 */
package numero.bean;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.ParcelCreator;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Ticket implements Parcelable {
    public String trackId;
    public String subject;
    public String message;
    public Date creationDate;
    public int unreadCount;

    public Ticket() {
    }

    public static final Creator<Ticket> CREATOR = new ParcelCreator(16);

    /**
     * The parse is all-or-nothing. Every key, including id, must be present or getString throws
     * JSONException, and a non-numeric date or count throws NumberFormatException, so one bad
     * entry discards the whole list. Tickets keep array order, and an empty array yields an empty
     * list.
     */
    public static ArrayList<Ticket> parseTickets(JSONArray jsonTickets) throws JSONException {
        ArrayList<Ticket> tickets = new ArrayList<>();
        for (int j = 0; j < jsonTickets.length(); j++) {
            JSONObject jsonTicket = jsonTickets.getJSONObject(j);

            String ticketId = jsonTicket.getString("id");
            String trackId = jsonTicket.getString("trackid");
            String subject = jsonTicket.getString("subject");
            String message = jsonTicket.getString("message");
            String creationDateString = jsonTicket.getString("ticket_creation_date");
            String unreadCountString = jsonTicket.getString("unread_count");

            // The timestamp is in seconds while Date needs milliseconds, hence the factor of 1000:
            // "60" becomes 60000 ms, one minute after the epoch.
            long timeStamp = Long.parseLong(creationDateString);
            Date creationDate = new Date(timeStamp * 1000);

            int unreadCount = Integer.parseInt(unreadCountString);
            Ticket ticket = new Ticket();
            ticket.trackId = trackId;
            ticket.subject = subject;
            ticket.message = message;
            ticket.creationDate = creationDate;
            ticket.unreadCount = unreadCount;

            tickets.add(ticket);
        }
        return tickets;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        return "Ticket{" +
                "trackId='" + trackId + '\'' +
                ", subject='" + subject + '\'' +
                ", message='" + message + '\'' +
                ", creationDate=" + creationDate +
                ", unreadCount=" + unreadCount +
                '}';
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The parcel order is trackId, subject, message, creationDate, unreadCount.
        dest.writeString(this.trackId);
        dest.writeString(this.subject);
        dest.writeString(this.message);
        // The Date goes through Java serialization rather than as a long, so the reader must read
        // a Serializable at this position.
        dest.writeSerializable(this.creationDate);
        dest.writeInt(this.unreadCount);
    }
}
