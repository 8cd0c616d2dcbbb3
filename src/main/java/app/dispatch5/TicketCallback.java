/*
 * Serves TicketDetailsActivity as back-button, permission-dialog and API callback, with kind
 * choosing the behavior. For kind 2, onResponse flattens a ticket and its replies into the
 * activity's parallel lists, adding one entry per message to each list, then rebuilds the adapter.
 * For any other kind it treats the response as the result of a sent reply: it appends the draft as
 * a new row and clears the input. The dialog button either requests storage permission (kind 5) or
 * opens the app settings.
 */
package app.dispatch5;

import android.text.TextUtils;
import android.view.View;

import com.zensavan.common.utils.Constants;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.model.BaseResponse2;
import app.ticket.TicketReply;
import app.ticket.TicketResponse;
import numero.api.ActivityCallback;
import numero.base.BaseActivity;
import numero.support.TicketDetailsActivity;

import org.linphone.PermissionNeverShowAgainDialogFragment;
import org.linphone.R;
import org.linphone.toolbars.TopActionBarFragment;

/**
 * kind 2 handles the full ticket-details response. Any other value handles the result of
 * posting a reply.
 */
public final class TicketCallback implements TopActionBarFragment.OnBackClickListener, PermissionNeverShowAgainDialogFragment.OnBtnClickListener, ActivityCallback {
    /**
     * Chooses the branch in OnBtnClicked (5 or not) and in onResponse (2 or not); onBackClick
     * ignores it.
     */
    public final int kind;
    public final TicketDetailsActivity activity;

    public TicketCallback(TicketDetailsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void OnBtnClicked() {
        TicketDetailsActivity activity = this.activity;
        activity.getClass();
        if (kind == 5) {
            // The image preview's download: the answer to this request (code 3455) saves the image.
            activity.requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3455);
            return;
        }
        // Every kind other than 5 sends the user to the app's settings screen.
        BaseActivity.goToAppSettings(activity);
    }

    @Override
    public final void onBackClick() {
        this.activity.onBackPressed();
    }

    @Override
    public final void onResponse(BaseResponse2 response) {
        TicketDetailsActivity activity = this.activity;
        switch (kind) {
            case 2:
                // Any exception, such as a null field in the response, is printed and the
                // remaining steps are skipped, so the lists may be left partly filled.
                try {
                    activity.loadingIndicator.setVisibility(View.GONE);
                    TicketResponse ticketResponse = (TicketResponse) response.data;
                    // Kept as text; it is copied into Constants.unread_ticket_count further down.
                    activity.unreadCount = ticketResponse.unreadCount.toString();
                    String ticketTime = TicketDetailsActivity.getTicketTime(ticketResponse.ticket.ticketCreationDate);
                    // These lists belong to the activity and are only appended to, so each must
                    // get exactly one entry per row to stay aligned by index.
                    ArrayList trackIds = activity.trackIds;
                    trackIds.add(ticketResponse.ticket.trackId);
                    ArrayList subjects = activity.subjects;
                    subjects.add(ticketResponse.ticket.subject);
                    ArrayList bodies = activity.bodies;
                    bodies.add(ticketResponse.ticket.message);
                    ArrayList times = activity.times;
                    times.add(ticketTime);
                    ArrayList repliers = activity.repliers;
                    repliers.add(ticketResponse.ticket.replierName);
                    ArrayList messageIds = activity.messageIds;
                    messageIds.add(ticketResponse.ticket.id.toString());
                    ArrayList types = activity.types;
                    // The opening message is always labelled "ticket".
                    types.add("ticket");
                    ArrayList attachments = activity.attachments;
                    attachments.add(ticketResponse.ticket.attachments);
                    for (int i = 0; i < ticketResponse.replies.size(); i++) {
                        TicketReply ticketReply = (TicketReply) ticketResponse.replies.get(i);
                        // Removes newlines and the pieces of break tags, e.g. "Hi<br/>there\n"
                        // becomes "Hithere" and "Hi <br />there" becomes "Hi  there".
                        String replyText = ticketReply.message.replace("\n", "").replace("<br", "").replace("/>", "").trim();
                        // Date takes milliseconds, so replyDate is treated as seconds and scaled
                        // by 1000L.
                        Date date = new Date(ticketReply.replyDate * 1000L);
                        String replyTime = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).format(date);
                        Calendar instance = Calendar.getInstance();
                        // Compares formatted day strings: a reply from today shows its clock time,
                        // e.g. "03:15 PM", and an older one shows only day and short month.
                        if (replyTime.equals(new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).format(instance.getTime()))) {
                            replyTime = new SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(date);
                        } else {
                            replyTime = new SimpleDateFormat("dd-MMM", Locale.ENGLISH).format(date);
                        }
                        // Replies have no track ID or subject, so empty strings hold their slots.
                        trackIds.add("");
                        subjects.add("");
                        bodies.add(replyText);
                        times.add(replyTime);
                        // For replies this column holds the staff ID, while the opening message
                        // holds the replier name.
                        repliers.add(ticketReply.staffId.toString());
                        messageIds.add(ticketReply.id.toString());
                        attachments.add(ticketReply.attachments);
                        // Replies whose name is all digits get "ticket", the label the other
                        // branch gives a newly sent draft; all others get "reply".
                        if (TextUtils.isDigitsOnly(ticketReply.name)) {
                            types.add("ticket");
                        } else {
                            types.add("reply");
                        }
                    }
                    if (activity.unreadCount.equals("0") || activity.unreadCount.equals("")) {
                        Constants.unread_ticket_count = activity.unreadCount;
                    } else {
                        Constants.unread_ticket_count = activity.unreadCount;
                    }
                    // The adapter is rebuilt only after every row has been appended.
                    activity.setupAdapter();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }

            default:
                activity.getClass();
                // This cast is outside the try, so data that is not a String throws to the caller.
                String responseText = (String) response.data;
                try {
                    activity.loadingIndicator.setVisibility(View.GONE);
                    // A refused reply is not shown as sent; its text and image stay for another try.
                    if (!response.isSuccess()) {
                        activity.alertDialog(response.getMessage());
                        return;
                    }
                    // The time_between_inapp_notification integer is added to the current time as
                    // milliseconds, and the result is formatted like "03:15 PM".
                    String sentTime = new SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(Long.valueOf(activity.getResources().getInteger(R.integer.time_between_inapp_notification) + new Timestamp(new Date().getTime()).getTime()));
                    activity.trackIds.add("");
                    activity.subjects.add("");
                    activity.bodies.add(activity.draftText);
                    activity.times.add(sentTime);
                    // The sent row has no replier or message ID, so empty strings keep the lists
                    // aligned.
                    activity.repliers.add("");
                    activity.messageIds.add("");
                    activity.types.add("ticket");
                    ArrayList attachments = activity.attachments;
                    // The response text becomes the new row's attachment entry.
                    attachments.add(responseText);
                    activity.setupAdapter();
                    // Reattaches the rebuilt adapter and refreshes it so the new row appears.
                    activity.messageList.setAdapter(activity.chatAdapter);
                    activity.chatAdapter.notifyDataSetChanged();
                    // The draft text and selected image are cleared only after a successful send.
                    activity.messageInput.setText("");
                    activity.imageBase64 = "";
                    activity.imageFileName = "";
                    activity.imageNameText.setVisibility(View.GONE);
                    return;
                } catch (Exception e2) {
                    // Failures in this branch are swallowed without logging.
                    return;
                }

        }
    }
}
