/*
 * Draws one RecyclerView row per accepted invitation, showing the name, number, accepted and
 * expiry dates, coins earned, days remaining, an avatar and a reminder button. The list is null,
 * so the count is 0, until setInvitationList replaces it and redraws every row. The invite link
 * passed to the constructor is appended to every reminder message. The Context captured in
 * onCreateViewHolder is what reminderFriends uses to load text and start the share chooser, which
 * works because the reminder button lives inside a created row.
 */
package numero.coins.invite;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import numero.bean.UserInvitation;
import com.zensavan.common.utils.tracking.EventLogHelper;

import org.linphone.R;

public class InvitedListAdapter extends RecyclerView.Adapter<InvitedListAdapter.ViewHolder> {

    private List<UserInvitation> invitationList;
    /**
     * Overwritten on each onCreateViewHolder call; reminderFriends reads it.
     */
    private Context context;
    private Uri mInvitationUrl;


    public InvitedListAdapter(Uri mInvitationUrl) {
        this.mInvitationUrl = mInvitationUrl;
    }

    @Override
    public InvitedListAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // create a new view
        context = viewGroup.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.vh_invitation, viewGroup, false);
        InvitedListAdapter.ViewHolder viewHolder = new InvitedListAdapter.ViewHolder(view);
        return viewHolder;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element
        UserInvitation invitedFriend = invitationList.get(position);
        Context ctx = holder.username.getContext();
        // With no username, the name line is hidden and the number is bolded to serve as the row's
        // heading.
        if (invitedFriend.getUsername() != null) {
            holder.username.setVisibility(View.VISIBLE);
            holder.username.setText("" + invitedFriend.getUsername());
        } else {
            holder.username.setVisibility(View.GONE);
            holder.userNumber.setTypeface(holder.userNumber.getTypeface(), Typeface.BOLD);
        }
        // Concatenating with "" turns any value, including null, into text.
        holder.userNumber.setText("" + invitedFriend.getInvitedNumber());
        // Dates pass through dateToString, so a null date prints as an empty string instead of
        // failing the bind.
        holder.acceptedDate.setText(ctx.getString(R.string.inve_accepted, dateToString(invitedFriend.getAcceptedDate())));
        holder.coinsFormUsr.setText(invitedFriend.getCollectedCoins() + " " + ctx.getString(R.string.coins));
        holder.expirey.setText(ctx.getString(R.string.inve_expiry_s, dateToString(invitedFriend.getExpirationDate())));
        // The remaining count fills the format argument of the string resource.
        holder.remaining.setText(ctx.getString(R.string.s_remaining_days, invitedFriend.getRemaining()));
        Uri imgUri = invitedFriend.getImgUri();
        // Picasso shows the default avatar while loading and on error; a null URI sets that avatar
        // directly.
        if (imgUri != null) {
            Picasso.get()
                    .load(imgUri)
                    .placeholder(R.drawable.inv_user_img)
                    .error(R.drawable.inv_user_img)
                    .into(holder.userImg);
        } else {
            holder.userImg.setImageResource(R.drawable.inv_user_img);
        }

        // The listener is reattached on each bind, and it does not depend on the row, so every row
        // sends the same reminder.
        holder.reminderBtn.setOnClickListener(view -> {
            reminderFriends();
        });
    }

    public void reminderFriends() {
        try {
            // The reminder text is a fixed string resource plus a newline plus the invite link.
            String share_link = context.getString(R.string.invite_friends_reminder);
            EventLogHelper eventLogHelper = EventLogHelper.getInstance();
            eventLogHelper.InviteFriendInCoinCenter();
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, share_link + "\n" + mInvitationUrl.toString());
            sendIntent.setType("text/plain");
            context.startActivity(Intent.createChooser(sendIntent, "Share Example App"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Formats as two-digit day, month and year joined by hyphens, using a fresh formatter on each
     * call; any exception, such as a null date, returns "".
     */
    public String dateToString(Date date) {
        String date2Str = "";
        try {
            @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yy",
                    Locale.ENGLISH);
            date2Str = simpleDateFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date2Str;
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // Reports 0 rows before the first setInvitationList call, which keeps onBindViewHolder
        // from reading a null list.
        return invitationList != null ? invitationList.size() : 0;
    }


    /**
     * Looks up every row view once, when the holder is created, so that binding only sets values.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public CircleImageView userImg;
        public TextView username;
        public TextView userNumber;
        public TextView acceptedDate;
        public TextView coinsFormUsr;
        public TextView reminderBtn;
        public TextView expirey;
        public TextView remaining;


        public ViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View view) {

            userImg = view.findViewById(R.id.vh_inv_user_img);
            username = view.findViewById(R.id.vh_inv_username);
            userNumber = view.findViewById(R.id.vh_inv_user_number);
            acceptedDate = view.findViewById(R.id.vh_inv_accepted_date);
            coinsFormUsr = view.findViewById(R.id.vh_inv_coins_form_usr);
            reminderBtn = view.findViewById(R.id.vh_inv_reminder_btn);
            expirey = view.findViewById(R.id.vh_inv_expirey);
            remaining = view.findViewById(R.id.vh_inv_remaining);
        }

    }

    public void setInvitationList(List<UserInvitation> invitationList) {
        this.invitationList = invitationList;
        // The adapter keeps the caller's list object itself, and notifyDataSetChanged rebinds
        // every row without item animations.
        notifyDataSetChanged();
    }
}
