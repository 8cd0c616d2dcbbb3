/*
 * Shows the coins the user has collected from invitations, followed by the list of invitations
 * that were accepted. onCreateView fills the coin header from the "collectedCoins" argument and
 * then requests the short invite link. Only when that link arrives does it build the adapter,
 * which needs the link for its reminder buttons, and start the accepted-invitations request; the
 * response either fills the adapter or shows an empty-list message. The invite-more button is
 * forwarded to a listener set by the host.
 */
package numero.coins.invite;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

import numero.api.AcceptedInvitationsApi;
import numero.bean.UserInvitation;

import org.linphone.R;

public class InvitationsListFragment extends BaseInviteFriends implements View.OnClickListener {


    private static String ARG_CollectedCoins = "collectedCoins";

    private Button inviteMoreBtn;
    private RecyclerView invitedList;

    private TextView collectedCoins;

    private Uri mInvitationUrl;

    private InvitedListAdapter adapter;

    private AVLoadingIndicatorView avi;
    private TextView noAcceptedInvitations;
    private AcceptedInvitationsApi acceptedInvitationsApi;
    /**
     * Set by the host screen; while it is unset, the invite-more button does nothing.
     */
    private OnInviteMoreClickLister onInviteMoreClickLister;

    /**
     * Shown as-is when no arguments are given.
     */
    String collectedCoinsValu = "0";

    public OnInviteMoreClickLister getOnInviteMoreClickLister() {
        return onInviteMoreClickLister;
    }

    public void setOnInviteMoreClickLister(OnInviteMoreClickLister onInviteMoreClickLister) {
        this.onInviteMoreClickLister = onInviteMoreClickLister;
    }


    public static InvitationsListFragment newInstance(String collectedCoins) {
        InvitationsListFragment fragment = new InvitationsListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CollectedCoins, collectedCoins);
        fragment.setArguments(args);
        return fragment;
    }


    public InvitationsListFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // getString returns null if the key is absent; initView leaves null untouched, so the
            // header then reads "null" followed by the coin word.
            collectedCoinsValu = getArguments().getString(ARG_CollectedCoins);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.activity_accepted_invitations, container, false);
        initView(view);
        // Both the adapter and the request wait for the link, so if the link never arrives, no
        // list or spinner appears and no request is made.
        createDynamicLink(shortDynamicLink -> {
            mInvitationUrl = shortDynamicLink.getShortLink();
            initInvitarionRecynlerView();
            getInvitations();

        });

        return view;
    }

    private void getInvitations() {
        avi.setVisibility(View.VISIBLE);
        noAcceptedInvitations.setVisibility(View.GONE);
        acceptedInvitationsApi = new AcceptedInvitationsApi(getActivity());
        // The spinner is hidden whatever the outcome; a failed response leaves the list empty and
        // the empty-state message hidden.
        acceptedInvitationsApi.setOnResponseListener(response -> {
            avi.setVisibility(View.GONE);
            if (response.isSuccess()) {
                List<UserInvitation> invitations = response.getData();
                if (invitations.isEmpty()) {
                    noAcceptedInvitations.setVisibility(View.VISIBLE);
                } else {
                    adapter.setInvitationList(invitations);
                }
            }
        });
    }

    private void initInvitarionRecynlerView() {

        // The adapter holds this one link for its whole life and appends it to every reminder
        // message.
        adapter = new InvitedListAdapter(mInvitationUrl);
        LinearLayoutManager linearLayoutManager
                = new LinearLayoutManager(getActivity());
        invitedList.setLayoutManager(linearLayoutManager);
        invitedList.setItemAnimator(new DefaultItemAnimator());
        invitedList.setAdapter(adapter);
    }


    private void initView(View view) {
        inviteMoreBtn = view.findViewById(R.id.invite_more);
        collectedCoins = view.findViewById(R.id.collected_coins);
        invitedList = view.findViewById(R.id.invited_list);
        String coin = getString(R.string.coin);
        // An empty value becomes "0", so the header reads "0" followed by the coin word rather
        // than starting with a space.
        if (collectedCoinsValu != null && collectedCoinsValu.isEmpty())
            collectedCoinsValu = "0";
        collectedCoins.setText(collectedCoinsValu + " " + coin);

        avi = view.findViewById(R.id.avi);
        noAcceptedInvitations = view.findViewById(R.id.no_accepted_invitations);
        inviteMoreBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == inviteMoreBtn) {
            if (getOnInviteMoreClickLister() != null)
                getOnInviteMoreClickLister().onInviteMoreClicked();
        }
    }

    @Override
    public void onDestroy() {
        // Cancels a pending request so its callback stops touching this fragment's views; any
        // exception from cancel is logged and ignored, so super.onDestroy still runs.
        try {
            if (acceptedInvitationsApi != null)
                acceptedInvitationsApi.cancel(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    public interface OnInviteMoreClickLister {
        void onInviteMoreClicked();
    }
}
