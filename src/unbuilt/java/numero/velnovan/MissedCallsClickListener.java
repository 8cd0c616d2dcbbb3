/*
 * On click, replaces the parent fragment manager's fragmentContainer with a new
 * HistoryListFragment while marking the history source as missed calls.
 */
package numero.velnovan;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.zensavan.common.utils.Constants;

import org.linphone.FragmentsAvailable;
import org.linphone.HistoryListFragment;
import org.linphone.R;

import unnamed.CollectionUtils;

public final class MissedCallsClickListener implements View.OnClickListener {
    public final CallHistoryFragment fragment;

    public MissedCallsClickListener(CallHistoryFragment callHistoryFragment) {
        this.fragment = callHistoryFragment;
    }

    @Override
    public final void onClick(View view) {
        // This static flag is set before the transaction is built, so it already holds "missed" by
        // the time the new fragment is created.
        Constants.History_from = "missed";
        FragmentManager parentFragmentManager = this.fragment.getParentFragmentManager();
        androidx.fragment.app.a_2 transaction = CollectionUtils.newTransaction(parentFragmentManager, parentFragmentManager);
        // The HISTORY_LIST enum name is used twice on the transaction, and again as the tag of the
        // new fragment.
        FragmentsAvailable fragmentsAvailable = FragmentsAvailable.HISTORY_LIST;
        transaction.c(fragmentsAvailable.toString());
        transaction.e(R.id.fragmentContainer, new HistoryListFragment(), fragmentsAvailable.toString());
        transaction.i(true, true);
        parentFragmentManager.z(true);
        parentFragmentManager.F();
    }
}
