package app.dispatch5;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import numero.api.PhoneNumberApi;
import numero.bean.Ticket;
import numero.support.TicketDetailsActivity;
import numero.util.NoDataHolderFragment;

import org.linphone.R;

import app.ui.click.TicketHistoryAdapter;
import app.ui3.BaseAppFragment;

public class TicketHistoryFragment extends BaseAppFragment {
    public TicketHistoryAdapter adapter;
    public ListView ticketList;
    public NoDataHolderFragment noDataFragment;
    public PhoneNumberApi ticketTask;

    /**
     * Parallel lists: index i in each one describes the same ticket.
     */
    public final ArrayList ticketIds = new ArrayList();
    public final ArrayList ticketTitles = new ArrayList();
    public final ArrayList ticketMessages = new ArrayList();
    public final ArrayList ticketDates = new ArrayList();
    public final ArrayList ticketUnreadCounts = new ArrayList();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tickets_hitory, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ticketList = view.findViewById(R.id.countryList);
        noDataFragment = (NoDataHolderFragment) getChildFragmentManager().findFragmentById(R.id.no_data_fragment);
        noDataFragment.helper = new TicketListCallback(this, 0);
        loadTickets();
        // A row opens that ticket's details, keyed by its track id.
        ticketList.setOnItemClickListener((parent, row, position, id) -> {
            Intent intent = new Intent(getActivity(), TicketDetailsActivity.class);
            intent.putExtra("track_id", ticketIds.get(position).toString());
            intent.putExtra("from", "history");
            startActivity(intent);
        });
    }

    public final void loadTickets() {
        // Offline, nothing is requested and no loading state is shown.
        if (noDataFragment.hasInternetConnection()) {
            noDataFragment.showLoading();
            PhoneNumberApi task = new PhoneNumberApi(getActivity());
            this.ticketTask = task;
            // The task keeps this listener, and the fragment keeps the task so that onDestroy can
            // cancel it.
            task.callback = new TicketListCallback(this, 1);
        }
    }

    public final void showTickets(ArrayList list) {
        // The lists are never cleared here, so a second call appends to the entries from the
        // first.
        int i = 0;
        while (list.size() > i) {
            this.ticketIds.add(((Ticket) list.get(i)).trackId);
            this.ticketTitles.add(((Ticket) list.get(i)).subject);
            this.ticketMessages.add(((Ticket) list.get(i)).message);
            // Uses the default locale, unlike the English-only formatting in TicketCallback. A
            // ticket created today shows "hh:mm a", others "dd-MMM".
            String format = new SimpleDateFormat("dd-MMM-yyyy").format(((Ticket) list.get(i)).creationDate);
            Calendar instance = Calendar.getInstance();
            if (format.equals(new SimpleDateFormat("dd-MMM-yyyy").format(instance.getTime()))) {
                format = new SimpleDateFormat("hh:mm a").format(((Ticket) list.get(i)).creationDate);
            } else {
                format = new SimpleDateFormat("dd-MMM").format(((Ticket) list.get(i)).creationDate);
            }
            this.ticketDates.add(format);
            this.ticketUnreadCounts.add(((Ticket) list.get(i)).unreadCount + "");
            i++;
        }
        FragmentActivity activity = getActivity();
        TicketHistoryAdapter ticketHistoryAdapter = new TicketHistoryAdapter();
        ticketHistoryAdapter.activity = activity;
        // The adapter's fields are static, so this assignment affects every adapter instance.
        TicketHistoryAdapter.ticketIds = this.ticketIds;
        TicketHistoryAdapter.titles = this.ticketTitles;
        TicketHistoryAdapter.messages = this.ticketMessages;
        TicketHistoryAdapter.dates = this.ticketDates;
        TicketHistoryAdapter.unreadCounts = this.ticketUnreadCounts;
        TicketHistoryAdapter.inflater = (LayoutInflater) activity.getSystemService("layout_inflater");
        this.adapter = ticketHistoryAdapter;
        this.ticketList.setAdapter(ticketHistoryAdapter);
        // With no tickets, the placeholder offers "open ticket", and its action (mode 2) moves to
        // the support screen.
        if (list.isEmpty()) {
            this.noDataFragment.showPlaceholder(R.string.no_opened_tickets, R.string.open_ticket, R.drawable.ic_no_ticket);
            this.noDataFragment.helper = new TicketListCallback(this, 2);
            this.ticketList.setVisibility(View.GONE);
            return;
        }
        this.noDataFragment.hideAll();
        this.ticketList.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        PhoneNumberApi ticketTask = this.ticketTask;
        if (ticketTask != null)
            ticketTask.cancel();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (getActivity() != null) {
            // The keyboard stays closed when this screen resumes.
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
    }
}
