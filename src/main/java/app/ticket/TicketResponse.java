package app.ticket;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parsed reply to a ticket request: unread count, the ticket itself and its replies. Every part is
 * optional in the JSON and is left null when missing.
 */
public final class TicketResponse {

	public Integer unreadCount;
	public TicketDetails ticket;
	public ArrayList replies;

	/**
	 * Builds a TicketResponse from one JSON object. A key that is missing or holds JSON null gives
	 * null, or 0 for the long timestamps. A key that is present but cannot be read as the
	 * requested type throws JSONException, so no partial result is returned.
	 */
	public static TicketResponse fromJson(final JSONObject jsonObject) throws JSONException {
		final TicketResponse data = new TicketResponse();
		// Json String KEY To Ticket Data Object For Ticket Json Object
		final String JSON_KEY_TICKET_DATA = "ticket";
		// Json String KEY To Ticket Replies Object For Ticket Replies Object
		final String JSON_KEY_TICKET_REPLIES = "replies";
		// Json String Key To Ticket Id For ID Of Ticket
		final String JSON_KEY_TICKET_ID = "id";
		// Json String Key To Ticket Track ID For Track ID Of Ticket
		final String JSON_KEY_TICKET_TRACK_ID = "trackid";
		// Json String Key To Ticket Category For Category Of Ticket
		final String JSON_KEY_TICKET_CATEGORY = "category";
		// Json String Key To Ticket Subject For Subject Of Ticket
		final String JSON_KEY_TICKET_SUBJECT = "subject";
		// Json String Key To Ticket Attachments For Attachments Of Ticket
		final String JSON_KEY_TICKET_ATTACHMENTS = "attachments";
		// Json String Key To Ticket Message For Message Of Ticket
		final String JSON_KEY_TICKET_MESSAGE = "message";
		// Json String Key To Ticket Replier Name For Replier Name Of Ticket
		final String JSON_KEY_TICKET_REPLIER_NAME = "repliername";
		// Json String Key To Ticket Created At For Created At Of Ticket
		final String JSON_KEY_TICKET_CREATED_AT = "ticket_creation_date";
		// Json String Key To Ticket Date For Date Of Ticket
		final String JSON_KEY_TICKET_DATE = "dt";
		// Json String Key To Ticket Custom For Custom Of Ticket
		final String JSON_KEY_TICKET_CUSTOM = "custom1";
		// Json String Key To Ticket Reply Unread Count For Unread Count Of Ticket Reply
		final String JSON_KEY_TICKET_REPLY_UNREAD_COUNT = "unread_count";
		// Json String Key To Ticket Reply Staff ID For Staff ID Of Ticket Reply
		final String JSON_KEY_TICKET_REPLY_STAFF_ID = "staffid";
		// Json String Key To Ticket Reply ID For Reply ID Of Ticket Reply
		final String JSON_KEY_TICKET_REPLY_ID = "id";
		// Json String Key To Ticket Reply Replied To For Replied To Of Ticket Reply
		final String JSON_KEY_TICKET_REPLIED_TO = "replyto";
		// Json String Key To Ticket Reply Name For Name Of Ticket Reply
		final String JSON_KEY_TICKET_REPLY_NAME = "name";
		// Json String Key To Ticket Reply Message For Message Of Ticket Reply
		final String JSON_KEY_TICKET_REPLY_MESSAGE = "message";
		// Json String Key To Ticket Reply Date For Date Of Ticket Reply
		final String JSON_KEY_TICKET_REPLY_DATE = "dt";
		// Json String Key To Ticket Reply Attachments For Attachments Of Ticket Reply
		final String JSON_KEY_TICKET_REPLY_ATTACHMENTS = "attachments";
		// Json String Key To Ticket Reply Rating For Rating Of Ticket Reply
		final String JSON_KEY_TICKET_REPLY_RATING = "rating";
		// Json String Key To Ticket Reply Read For Read Of Ticket Reply
		final String JSON_KEY_TICKET_REPLY_READ = "read";
		// Json String Key To Ticket Reply Timestamp For Timestamp Of Ticket Reply
		final String JSON_KEY_TICKET_REPLY_TIMESTAMP = "reply_date";
		// If Json Object Has Ticket Reply Unread Count Key Then Set The Unread Count In Data
		if (jsonObject.has(JSON_KEY_TICKET_REPLY_UNREAD_COUNT) && !jsonObject.isNull(JSON_KEY_TICKET_REPLY_UNREAD_COUNT)) {
			// getInt also accepts a numeric string; any other value throws JSONException.
			data.unreadCount = jsonObject.getInt( JSON_KEY_TICKET_REPLY_UNREAD_COUNT );
		} else {
			data.unreadCount = null;
		}
		// If Json Object Has Ticket Data Key Then Set The Ticket Data In Data
		if (jsonObject.has(JSON_KEY_TICKET_DATA) && !jsonObject.isNull(JSON_KEY_TICKET_DATA)) {
			// Getting JSON Object From JSON Object
			final JSONObject ticketJsonObject = jsonObject.getJSONObject( JSON_KEY_TICKET_DATA );
			// Creating New TicketDetails
			final TicketDetails ticket = new TicketDetails();
			// If Json Object Has Ticket ID Key Then Set The ID In Ticket
			if (ticketJsonObject.has(JSON_KEY_TICKET_ID) && !ticketJsonObject.isNull(JSON_KEY_TICKET_ID)) {
				ticket.id = ticketJsonObject.getInt( JSON_KEY_TICKET_ID );
			} else {
				ticket.id = null;
			}
			// If Json Object Has Ticket Track ID Key Then Set The Track ID In Ticket
			if (ticketJsonObject.has(JSON_KEY_TICKET_TRACK_ID) && !ticketJsonObject.isNull(JSON_KEY_TICKET_TRACK_ID)) {
				ticket.trackId = ticketJsonObject.getString( JSON_KEY_TICKET_TRACK_ID );
			} else {
				ticket.trackId = null;
			}
			// If Json Object Has Ticket Category Key Then Set The Category In Ticket
			if (ticketJsonObject.has(JSON_KEY_TICKET_CATEGORY) && !ticketJsonObject.isNull(JSON_KEY_TICKET_CATEGORY)) {
				ticket.category = ticketJsonObject.getInt( JSON_KEY_TICKET_CATEGORY );
			} else {
				ticket.category = null;
			}
			// If Json Object Has Ticket Subject Key Then Set The Subject In Ticket
			if (ticketJsonObject.has(JSON_KEY_TICKET_SUBJECT) && !ticketJsonObject.isNull(JSON_KEY_TICKET_SUBJECT)) {
				ticket.subject = ticketJsonObject.getString( JSON_KEY_TICKET_SUBJECT );
			} else {
				ticket.subject = null;
			}
			// If Json Object Has Ticket Date Key Then Set The Date In Ticket
			if (ticketJsonObject.has(JSON_KEY_TICKET_DATE) && !ticketJsonObject.isNull(JSON_KEY_TICKET_DATE)) {
				ticket.date = ticketJsonObject.getString( JSON_KEY_TICKET_DATE );
			} else {
				ticket.date = null;
			}
			// If Json Object Has Ticket Attachments Key Then Set The Attachments In Ticket
			if (ticketJsonObject.has(JSON_KEY_TICKET_ATTACHMENTS) && !ticketJsonObject.isNull(JSON_KEY_TICKET_ATTACHMENTS)) {
				ticket.attachments = ticketJsonObject.getString( JSON_KEY_TICKET_ATTACHMENTS );
			} else {
				ticket.attachments = null;
			}
			// If Json Object Has Ticket Message Key Then Set The Message In Ticket
			if (ticketJsonObject.has(JSON_KEY_TICKET_MESSAGE) && !ticketJsonObject.isNull(JSON_KEY_TICKET_MESSAGE)) {
				ticket.message = ticketJsonObject.getString( JSON_KEY_TICKET_MESSAGE );
			} else {
				ticket.message = null;
			}
			// If Json Object Has Ticket Custom Key Then Set The Custom In Ticket
			if (ticketJsonObject.has(JSON_KEY_TICKET_CUSTOM) && !ticketJsonObject.isNull(JSON_KEY_TICKET_CUSTOM)) {
				ticket.custom = ticketJsonObject.getString( JSON_KEY_TICKET_CUSTOM );
			} else {
				ticket.custom = null;
			}
			// If Json Object Has Ticket Created At Key Then Set The Created At In Ticket
			if(ticketJsonObject.has(JSON_KEY_TICKET_CREATED_AT) && !ticketJsonObject.isNull(JSON_KEY_TICKET_CREATED_AT)) {
				ticket.ticketCreationDate = ticketJsonObject.getLong( JSON_KEY_TICKET_CREATED_AT );
			} else {
				// A missing value leaves 0, so 0 cannot be told apart from a real zero timestamp.
				ticket.ticketCreationDate = 0;
			}
			// If Json Object Has Ticket Replier Name Key Then Set The Replier Name In Ticket
			if (ticketJsonObject.has(JSON_KEY_TICKET_REPLIER_NAME) && !ticketJsonObject.isNull(JSON_KEY_TICKET_REPLIER_NAME)) {
				ticket.replierName = ticketJsonObject.getString( JSON_KEY_TICKET_REPLIER_NAME );
			} else {
				ticket.replierName = null;
			}
			data.ticket = ticket;
		} else {
			data.ticket = null;
		}
		// If Json Object Has Ticket Replies Key Then Set The Ticket Replies In Data
		if (jsonObject.has(JSON_KEY_TICKET_REPLIES) && !jsonObject.isNull(JSON_KEY_TICKET_REPLIES)) {
			// Getting JSON Array From JSON Object
			final JSONArray repliesJsonArray = jsonObject.getJSONArray( JSON_KEY_TICKET_REPLIES );
			// Creating New ArrayList
			final ArrayList replies = new ArrayList();
			// Looping through all the replies that are in array
			for (int i = 0; i < repliesJsonArray.length(); i++) {
				// Getting JSON Object From JSON Array
				final JSONObject replyJsonObject = repliesJsonArray.getJSONObject( i );
				// Creating New TicketReply
				final TicketReply reply = new TicketReply();
				// If Json Object Has Ticket Reply ID Key Then Set The Reply ID In Reply
				if (replyJsonObject.has(JSON_KEY_TICKET_REPLY_ID) && !replyJsonObject.isNull(JSON_KEY_TICKET_REPLY_ID)) {
					// This is the same key id as the ticket's, but it is read from the reply
					// object, so the two values never mix.
					reply.id = replyJsonObject.getInt( JSON_KEY_TICKET_REPLY_ID );
				} else {
					reply.id = null;
				}
				// Replied To value is read but not kept
				if (replyJsonObject.has(JSON_KEY_TICKET_REPLIED_TO) && !replyJsonObject.isNull(JSON_KEY_TICKET_REPLIED_TO)) {
					// The value is still parsed as an int, so a non-numeric replyto throws and
					// fails the whole parse.
					replyJsonObject.getInt( JSON_KEY_TICKET_REPLIED_TO );
				}
				// If Json Object Has Ticket Reply Name Key Then Set The Name In Reply
				if (replyJsonObject.has(JSON_KEY_TICKET_REPLY_NAME) && !replyJsonObject.isNull(JSON_KEY_TICKET_REPLY_NAME)) {
					reply.name = replyJsonObject.getString( JSON_KEY_TICKET_REPLY_NAME );
				} else {
					reply.name = null;
				}
				// If Json Object Has Ticket Reply Message Key Then Set The Message In Reply
				if (replyJsonObject.has(JSON_KEY_TICKET_REPLY_MESSAGE) && !replyJsonObject.isNull(JSON_KEY_TICKET_REPLY_MESSAGE)) {
					reply.message = replyJsonObject.getString( JSON_KEY_TICKET_REPLY_MESSAGE );
				} else {
					reply.message = null;
				}
				// Reply date string is read but not kept
				if (replyJsonObject.has(JSON_KEY_TICKET_REPLY_DATE) && !replyJsonObject.isNull(JSON_KEY_TICKET_REPLY_DATE)) {
					replyJsonObject.getString( JSON_KEY_TICKET_REPLY_DATE );
				}
				// If Json Object Has Ticket Reply Attachments Key Then Set The Attachments In Reply
				if (replyJsonObject.has(JSON_KEY_TICKET_REPLY_ATTACHMENTS) && !replyJsonObject.isNull(JSON_KEY_TICKET_REPLY_ATTACHMENTS)) {
					reply.attachments = replyJsonObject.getString( JSON_KEY_TICKET_REPLY_ATTACHMENTS );
				} else {
					reply.attachments = null;
				}
				// If Json Object Has Ticket Reply Staff ID Key Then Set The Staff ID In Reply
				if (replyJsonObject.has(JSON_KEY_TICKET_REPLY_STAFF_ID) && !replyJsonObject.isNull(JSON_KEY_TICKET_REPLY_STAFF_ID)) {
					reply.staffId = replyJsonObject.getInt( JSON_KEY_TICKET_REPLY_STAFF_ID );
				} else {
					reply.staffId = null;
				}
				// If Json Object Has Ticket Reply Rating Key Then Set The Rating In Reply
				if (replyJsonObject.has(JSON_KEY_TICKET_REPLY_RATING) && !replyJsonObject.isNull(JSON_KEY_TICKET_REPLY_RATING)) {
					// Kept as the raw JSON value, whose Java type follows the JSON. No else branch
					// is needed because a new TicketReply already holds null here.
					reply.rating = replyJsonObject.get( JSON_KEY_TICKET_REPLY_RATING );
				}
				// Read flag is read but not kept
				if (replyJsonObject.has(JSON_KEY_TICKET_REPLY_READ) && !replyJsonObject.isNull(JSON_KEY_TICKET_REPLY_READ)) {
					replyJsonObject.getString( JSON_KEY_TICKET_REPLY_READ );
				}
				// If Json Object Has Ticket Reply Timestamp Key Then Set The Timestamp In Reply
				if (replyJsonObject.has(JSON_KEY_TICKET_REPLY_TIMESTAMP) && !replyJsonObject.isNull(JSON_KEY_TICKET_REPLY_TIMESTAMP)) {
					reply.replyDate = replyJsonObject.getLong( JSON_KEY_TICKET_REPLY_TIMESTAMP );
				} else {
					// 0 marks a reply without a reply_date timestamp.
					reply.replyDate = 0;
				}
				// Adding TicketReply To ArrayList
				replies.add(reply);
			}
			// Setting ArrayList In Data
			data.replies = replies;
		} else {
			// Missing or JSON-null replies give null, while an empty array gives an empty list, so
			// callers can tell the two apart.
			data.replies = null;
		}

		// Replies keep the order of the JSON array. Each element must be a JSON object, or
		// getJSONObject throws.
		return data;
	}

}
