/*
 * Holds one support ticket as filled by TicketResponse.fromJson, which leaves missing or null
 * fields null, or 0 for the primitive ticketCreationDate.
 */
package app.ticket;

public final class TicketDetails {
	public Integer id;
	public String trackId;
	public Integer category;
	public String subject;
	public String date;
	public String attachments;
	public String message;
	public String custom;
	public long ticketCreationDate;
	public String replierName;


	/**
	 * Prints every field on one line, labelling date as dt and custom as custom1, the JSON key
	 * names; string fields are quoted except attachments.
	 */
	@Override
	public final String toString() {
		final StringBuilder sb = new StringBuilder( "TicketDetails{" );
		sb.append( "id=" ).append( id );
		sb.append( ", trackId='" ).append( trackId ).append( '\'' );
		sb.append( ", category=" ).append( category );
		sb.append( ", subject='" ).append( subject ).append( '\'' );
		sb.append( ", dt='" ).append( date ).append( '\'' );
		sb.append( ", attachments=" ).append( attachments );
		sb.append( ", message='" ).append( message ).append( '\'' );
		sb.append( ", custom1='" ).append( custom ).append( '\'' );
		sb.append( ", ticketCreationDate=" ).append( ticketCreationDate );
		sb.append( ", replierName='" ).append( replierName ).append( '\'' );
		sb.append( '}' );
		return sb.toString();
	}
}
