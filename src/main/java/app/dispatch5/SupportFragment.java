/*
 * Runs the support screen. onCreate reads the history flag, and onViewCreated wires the call and
 * open-ticket buttons and starts loading categories at once. The call button places an outgoing
 * call through LinphoneManager and opens the call screen. The open-ticket button either shows the
 * host's chat window when isChatOpen is set, or logs the event and swaps the open-ticket prompt
 * for the category list. Loading runs a SupportScreenState task on its executor with a
 * TicketSubmitCallback pointing back here, and onDestroy cancels whichever pending request and
 * task are present.
 */
package app.dispatch5;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.livechatinc.inappchat.ChatWindowViewImpl;
import com.zensavan.common.utils.tracking.EventLogHelper;

import numero.util.MessagePlaceHolderFragment;

import org.linphone.CallActivity;
import org.linphone.LinphoneManager;
import org.linphone.R;

import app.model.BaseResponse2;
import app.ui3.BaseAppFragment;

public class SupportFragment extends BaseAppFragment implements View.OnClickListener {
    /**
     * Only read in onDestroy, where it is cancelled when non-null.
     */
    public IndexedClickListener previousRequest;
    public MessagePlaceHolderFragment noDataFragment;
    public long lastClickTime = 0;
    public RecyclerView categoryList;
    public LinearLayout listContainer, openTicketContainer;
    public Button openTicketButton, callSupportButton;
    public FrameLayout fetchProgressContainer;
    /**
     * Stays false when the fragment gets no arguments.
     */
    public boolean isFromHistory = false;
    /**
     * Replaced on each loadCategories call made with a connection.
     */
    public SupportScreenState ticketTask;

    // External chat fields
    public boolean isChatOpen;
    public String title, subtitle;
    /**
     * If null while isChatOpen is set, the open-ticket button does nothing.
     */
    public SupportTicketCallback chatListener;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            isFromHistory = getArguments().getBoolean("ARG_IS_FROM_HISTORY");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.support, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getView() returns the layout inflated in onCreateView, so these lookups need that
        // inflation to have happened.
        listContainer = getView().findViewById(R.id.list_container);
        openTicketContainer = getView().findViewById(R.id.open_ticket_container);
        categoryList = getView().findViewById(R.id.category_list);
        // Shows the prompt and hides the list, though loadCategories below hides the prompt again.
        openTicketContainer.setVisibility(View.VISIBLE);
        listContainer.setVisibility(View.GONE);
        openTicketButton = getView().findViewById(R.id.open_ticket);
        callSupportButton = getView().findViewById(R.id.call_support);
        fetchProgressContainer = getView().findViewById(R.id.countryFetchInProgress);
        // The cast requires the child fragment at no_data_fragment to be a
        // MessagePlaceHolderFragment, and the later calls assume it is present.
        noDataFragment = (MessagePlaceHolderFragment) getChildFragmentManager().findFragmentById(R.id.no_data_fragment);

        callSupportButton.setOnClickListener(this);
        openTicketButton.setOnClickListener(this);
        // The placeholder's helper gets a callback whose onComplete reruns loadCategories.
        noDataFragment.helper = new TicketSubmitCallback(this);
        loadCategories();
    }

    @Override
    public final void onClick(View view) {
        if (view == callSupportButton) {
            // When the check returns false, neither the call nor the call screen is started.
            if (checkConnectionWithShowMessage()) {
                LinphoneManager.getInstance().newOutgoingCall("111", "Support");
                // the call screen, which only the call tabs' screen opens by itself
                startActivity(new Intent(getActivity(), CallActivity.class));
            }
        } else if (view == openTicketButton) {
            if (isChatOpen) {
                SupportTicketCallback listener = this.chatListener;
                if (listener != null) {
                    ChatWindowViewImpl chatView = listener.activity.chatWindow;
                    chatView.setVisibility(View.VISIBLE);
                    // The runnable is posted only when the chat controller has an events listener.
                    if (chatView.controller.eventsListener != null) {
                        chatView.post(new chat.PostRunnable(chatView, 3));
                    }
                }
            } else {
                EventLogHelper.getInstance().openTroubleTicket();
                listContainer.setVisibility(View.VISIBLE);
                openTicketContainer.setVisibility(View.GONE);
            }
        }
    }

    public final void loadCategories() {
        openTicketContainer.setVisibility(View.GONE);
        // Without a connection nothing is loaded, and the prompt stays hidden.
        if (noDataFragment.hasInternetConnection()) {
            noDataFragment.showLoading();
            SupportScreenState task = new SupportScreenState(getActivity());
            task.helpDeskResponse = new BaseResponse2();
            // listFragment is assigned only after execute, so it may still be null when the task
            // starts.
            task.executor.execute(new SupportTask(task, 0));
            this.ticketTask = task;
            task.listFragment = new TicketSubmitCallback(this);
        }
    }

    @Override
    public final void onDestroy() {
        // Copied to locals before the null checks.
        IndexedClickListener request = this.previousRequest;
        if (request != null)
            request.cancel();
        SupportScreenState ticketTask = this.ticketTask;
        if (ticketTask != null)
            ticketTask.cancel();
        super.onDestroy();
    }
}
