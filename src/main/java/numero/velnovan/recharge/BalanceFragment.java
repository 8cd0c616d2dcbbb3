/*
 * Inflates the balance card, keeps its text view in balanceView, and starts a balance request
 * whose answer goes to a CallbackAdapter built on this fragment. The top-up button does nothing on
 * its own; it only forwards the tap.
 */
package numero.velnovan.recharge;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.cyvaria.CallbackAdapter;
import app.dalremex.TopupActionListener;

import numero.api.BalanceApi;
import numero.base.BaseFragment;

import org.linphone.R;

/**
 * The wallet balance card of the calling plans menu: shows the balance the server answers and
 * reports its top-up button to balanceListener.
 */
public class BalanceFragment extends BaseFragment {
    public TextView balanceView;
    public TopupActionListener balanceListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_total_balance, container, false);
        balanceView = view.findViewById(R.id.total_balance_txt);
        view.findViewById(R.id.top_up_btn).setOnClickListener(v -> {
            // balanceListener is read at tap time, so the owner may set it after the view exists;
            // while it is null, taps are ignored.
            if (balanceListener != null) {
                balanceListener.onTopupSelected();
            }
        });
        new BalanceApi(requireActivity()).listener = new CallbackAdapter(this, 0);
        return view;
    }
}
