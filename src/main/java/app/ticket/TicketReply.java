/*
 * Holds one reply to a ticket, filled by TicketResponse.fromJson.
 */
package app.ticket;

public final class TicketReply {
	public Integer id;
	public String name;
	public String message;
	public String attachments;
	public Integer staffId;
	public Object rating;
	public long replyDate;

}
