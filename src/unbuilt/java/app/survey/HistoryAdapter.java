/*
 * Lists a fragment's offer transactions in two row layouts: rows whose transaction has a non-empty
 * click id use the open-offer layout, and the others use the completed-transaction layout. getView
 * picks the branch from getItemViewType, reuses a recycled view when it can, binds the transaction
 * and tags the row with its kind. Open-offer rows also get a mode-0 ItemClickListener, which reads
 * the transaction and fragment back through this adapter.
 */
package app.survey;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.adscendmedia.sdk.rest.model.Transaction;
import com.adscendmedia.sdk.ui.OpenOfferView;
import com.adscendmedia.sdk.ui.TransactionView;

import java.util.List;

import org.linphone.R;

public final class HistoryAdapter extends ArrayAdapter {
    public final SupportFragment2 fragment;
    public final List transactions;

    public HistoryAdapter(SupportFragment2 fragment2, Context context, List list) {
        super(context, 0, list);
        this.fragment = fragment2;
        this.transactions = list;
    }

    // Transactions with a click id are still open offers.
    @Override
    public final int getItemViewType(int i) {
        // Both null and "" count as no click id and give type 0; any other string, even a single
        // space, gives type 1.
        return (((Transaction) this.transactions.get(i)).clickId == null || ((Transaction) this.transactions.get(i)).clickId.isEmpty()) ? 0 : 1;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        int itemViewType = getItemViewType(i);
        if (itemViewType != 0) {
            if (itemViewType != 1) {
                return view;
            }
            try {
                OpenOfferView openOfferView = (OpenOfferView) view;
                // The tag written at the end of each branch records which layout a row holds.
                if (view != null && view.getTag().equals("completed_offer")) {
                    view = null;
                }
                Transaction transaction = (Transaction) getItem(i);
                if (openOfferView == null) {
                    openOfferView = (OpenOfferView) LayoutInflater.from(getContext()).inflate(
                            R.layout.obroro_list_item_open_offer, viewGroup, false);
                }
                openOfferView.setModel(transaction);
                // The listener keeps the position, not the transaction, so it reads whatever item
                // sits at that position when clicked.
                openOfferView.g.setOnClickListener(new ItemClickListener(this, i, 0));
                openOfferView.setTag("open_offer");
                return openOfferView;
            } catch (ClassCastException e) {
                // A recycled view of the other layout fails the cast; the exception is logged and
                // that view is returned as it was.
                Log.d("HistoryFragment", "Class cast exception" + e);
                return view;
            }
        } else {
            try {
                TransactionView transactionView = (TransactionView) view;
                if (view != null && view.getTag().equals("open_offer")) {
                    view = null;
                }
                if (transactionView == null) {
                    transactionView = (TransactionView) LayoutInflater.from(getContext())
                            .inflate(R.layout.obroro_list_item_transaction, viewGroup, false);
                }
                transactionView.setModel((Transaction) getItem(i));
                transactionView.setTag("completed_offer");
                return transactionView;
            } catch (ClassCastException e) {
                Log.d("HistoryFragment", "Class cast exception" + e);
                return view;
            }
        }
    }

    @Override
    public final int getViewTypeCount() {
        // Must stay equal to the number of values getItemViewType returns, 0 and 1, so the list
        // keeps a separate recycling pool for each layout.
        return 2;
    }
}
