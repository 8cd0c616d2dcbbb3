/*
 * Binds a list of CoinsService items to rows that show the user's coin balance against each item's
 * cost as "balance/cost". Affordability is decided at bind time. When the balance is at least the
 * cost, the model's enabled flag is set, and the row gets the active icon, green text and a
 * visible selection mark; otherwise it gets the inactive icon and grey text, and the mark is
 * hidden. Tapping an enabled row clears every service's selection, selects that one, redraws and
 * passes the service object to the listener, so at most one service is selected. The enabled flag
 * lives on the model and is recomputed only by binding.
 */
package numero.coins.topup.operator;

import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.linphone.R;

public class CoinsServiceAdapter extends RecyclerView.Adapter<CoinsServiceAdapter.MyHolder> {

    private ArrayList<CoinsService> services;
    /**
     * Balance compared with each service's coin cost during binding; it is also the left side of
     * the displayed fraction.
     */
    private int userCoins;
    /** The unread coin notifications, which the screen hands on with its top bar's badge. */
    public int badgeCount;

    public void setUserCoins(int userCoins) {
        this.userCoins = userCoins;
        // A full redraw is needed because each service's enabled flag is only recomputed in
        // onBindViewHolder.
        notifyDataSetChanged();
    }

    public ArrayList<CoinsService> getServices() {
        return services;
    }

    /**
     * Swapping the list does not notify the adapter; the caller must trigger a redraw.
     */
    public void setServices(ArrayList<CoinsService> services) {
        this.services = services;
    }

    public CoinsServiceAdapter(ArrayList<CoinsService> services, int userCoins) {
        this.services = services;
        this.userCoins = userCoins;
    }

    @Override
    public CoinsServiceAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.vh_operator_service, parent, false);
        return new MyHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        CoinsService coinsService = getServices().get(position);
        holder.title.setText(coinsService.getTitle());
        int resId = coinsService.getIconRes();
        int inActiveResId = coinsService.getInActiveIconRes();
        Log.d("userCoins", "userCoins ==> " + userCoins);
        Log.d("userCoins", "coinsService.getCoins() ==> " + coinsService.getCoins());

        if (coinsService.isSelected()) {
            holder.select.setImageResource(R.drawable.ic_check_55);
        } else {
            holder.select.setImageResource(R.drawable.ic_un_check_55);
        }

        // Cost equal to the balance still counts as affordable: with a balance of 50, a cost of 50
        // enables the row and a cost of 51 disables it.
        if (userCoins >= coinsService.getCoins()) {
            holder.Icon.setImageResource(resId);
            holder.coins.setTextColor(Color.parseColor("#5CB45B"));
            holder.coinsTxt.setTextColor(Color.parseColor("#5CB45B"));
            // The enabled flag written here is what the click handler below reads, so it reflects
            // the balance at the row's last bind.
            coinsService.setEnabled(true);
            holder.select.setVisibility(View.VISIBLE);
        } else {
            holder.Icon.setImageResource(inActiveResId);
            holder.coins.setTextColor(Color.parseColor("#909090"));
            holder.coinsTxt.setTextColor(Color.parseColor("#909090"));
            coinsService.setEnabled(false);
            holder.select.setVisibility(View.GONE);
        }

        // For example, a balance of 50 and a cost of 80 shows "50/80".
        String coinsTxt = userCoins + "/" + coinsService.getCoins();
        holder.coins.setText(coinsTxt);

        // Each bind replaces the listener on a recycled row, so the closure always refers to the
        // service now shown.
        holder.btn.setOnClickListener(v -> {
            if (coinsService.isEnabled()) {
                // Flags are cleared without a redraw, the new one is set, and then a single
                // notifyDataSetChanged refreshes every check mark.
                clearSelectionWithoutNotify();
                coinsService.setSelected(true);
                notifyDataSetChanged();
                if (getActionClickedListener() != null)
                    getActionClickedListener().onActionClick(coinsService);
            }
        });
    }

    private ActionClickedListener actionClickedListener;

    public ActionClickedListener getActionClickedListener() {
        return actionClickedListener;
    }

    public void setActionClickedListener(ActionClickedListener actionClickedListener) {
        this.actionClickedListener = actionClickedListener;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of failing.
        return getServices() != null ? getServices().size() : 0;
    }

    /**
     * Looks up the row's views once, so binding only sets their contents.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout btn;
        public ImageView Icon;
        public TextView title, coins, coinsTxt;
        public ImageView select;

        private void initView(View v) {
            btn = v.findViewById(R.id.mobile_number_btn);
            Icon = v.findViewById(R.id.operator_ic);
            select = v.findViewById(R.id.select);
            title = v.findViewById(R.id.Operator_title);
            coins = v.findViewById(R.id.operator_coins);
            coinsTxt = v.findViewById(R.id.operator_coins_text);
        }

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            initView(itemView);
        }
    }

    /**
     * Leaves redrawing to the caller, as the click handler does after setting the new selection.
     */
    public void clearSelectionWithoutNotify() {
        for (int i = 0; i < getServices().size(); i++) {
            getServices().get(i).setSelected(false);
        }
    }


    /**
     * Clears every selection and redraws at once, for callers outside the adapter.
     */
    public void clearSelection() {
        for (int i = 0; i < getServices().size(); i++) {
            getServices().get(i).setSelected(false);
        }
        notifyDataSetChanged();
    }


    /**
     * Receives the service object itself, not its position.
     */
    public interface ActionClickedListener {
        public void onActionClick(CoinsService coinsService);
    }
}
