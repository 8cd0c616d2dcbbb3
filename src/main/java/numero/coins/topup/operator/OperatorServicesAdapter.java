/*
 * Lists DingService entries as selectable rows, using the same row layout as CoinsServiceAdapter.
 * Each row's title and icon come from the service's transfer type. The coin views are hidden and
 * every bound service is marked enabled, so any row can be picked regardless of balance. Tapping a
 * row clears all selections, selects that one, redraws and reports its position to the listener.
 * The selection is stored in each service's selected field.
 */
package numero.coins.topup.operator;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import numero.bean.ding.DingService;
import numero.coins.options.ActionClickedListener;
import com.zensavan.common.utils.NumeroPrefsManager;

import org.linphone.R;

public class OperatorServicesAdapter extends RecyclerView.Adapter<OperatorServicesAdapter.MyHolder> {

    private ArrayList<DingService> services;

    public ArrayList<DingService> getServices() {
        return services;
    }

    public void setServices(ArrayList<DingService> services) {
        this.services = services;
    }

    public OperatorServicesAdapter(ArrayList<DingService> services) {
        this.services = services;
    }

    @Override
    public OperatorServicesAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.vh_operator_service, parent, false);
        return new MyHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        DingService service = getServices().get(position);
        // When the transfer type matches none of the four cases, resId stays 0 and the title is
        // not set by this bind.
        int resId = 0;
        switch (service.transferType) {
            case TopUp: {
                resId = R.drawable.c_coins_top_up;
                holder.title.setText(R.string.top_up);
                break;
            }
            case Data: {
                resId = R.drawable.c_coins_mobile_data;
                holder.title.setText(R.string.mobile_data_2);
                break;
            }
            case Bundle: {
                resId = R.drawable.ic_coins_bundle;
                holder.title.setText(R.string.bundle);
                break;
            }
            case PIN: {
                holder.title.setText(R.string.pin);
                resId = R.drawable.c_coins_pin;
                break;
            }
        }

        int userCoins = NumeroPrefsManager.getInstance().getUserCoins();

        holder.Icon.setImageResource(resId);
        // Both coin text views are hidden, so the shared row layout shows only the icon, title and
        // check mark.
        holder.coins.setVisibility(View.GONE);
        holder.coinsTxt.setVisibility(View.GONE);
        // Every bound service is marked enabled; no cost check applies in this list.
        service.isEnabled = true;

        // The check mark follows the model flag, which the click handler below updates.
        if (service.selected) {
            holder.select.setImageResource(R.drawable.ic_check_55);
        } else {
            holder.select.setImageResource(R.drawable.ic_un_check_55);
        }

        // Unlike the other adapters, the click is not gated on an enabled flag.
        holder.btn.setOnClickListener(v -> {
            // Flags are cleared without a redraw first, so the single notifyDataSetChanged after
            // the new flag is set refreshes every row once.
            clearSelectionWithoutNotify();
            service.selected = true;
            notifyDataSetChanged();
            if (getActionClickedListener() != null)
                getActionClickedListener().onActionClick(position);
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
        // A null list shows no rows.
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
     * Resets the flags without redrawing, for callers that notify afterwards, such as the click
     * handler.
     */
    public void clearSelectionWithoutNotify() {
        for (int i = 0; i < getServices().size(); i++) {
            getServices().get(i).selected = false;
        }
    }


    /**
     * Clears every selection and redraws immediately.
     */
    public void clearSelection() {
        for (int i = 0; i < getServices().size(); i++) {
            getServices().get(i).selected = false;
        }
        notifyDataSetChanged();
    }


}
