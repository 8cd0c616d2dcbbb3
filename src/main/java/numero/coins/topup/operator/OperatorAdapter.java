/*
 * Lists DingProviders for one transfer type fixed at construction. For each row it picks that
 * provider's service of the matching type and compares its coin cost with the user's balance.
 * Affordable rows are marked enabled on the provider, get red accents, a full-color logo and a
 * visible selection mark. Unaffordable rows get grey accents, a hidden mark and a greyscale logo.
 * Logos load through Picasso with a placeholder. Tapping an enabled row clears every provider's
 * selection, selects that one, redraws and reports the row position to the listener. The enabled
 * and selected flags are stored on the shared provider objects.
 */
package numero.coins.topup.operator;

import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import numero.bean.ding.DingProviders;
import numero.bean.ding.DingService;
import numero.coins.options.ActionClickedListener;

import org.linphone.R;

public class OperatorAdapter extends RecyclerView.Adapter<OperatorAdapter.MyHolder> {

    private final ArrayList<DingProviders> providers;
    /**
     * Decides which of each provider's services (top-up, data, bundle or PIN) supplies the cost
     * and the price shown.
     */
    private final DingService.TransferType transferType;
    /**
     * Balance compared against the chosen service's coins; it is also the left side of the
     * displayed fraction.
     */
    private int userCoins;

    public class MyHolder extends RecyclerView.ViewHolder {
        private FrameLayout mobileNumberBtn;
        private CircleImageView operatorIc;
        private LinearLayout mobileNumberContainer;
        private TextView OperatorTitle;
        private ImageView select;
        private TextView price;
        private TextView operatorCoins;
        private TextView operatorCoinsText;
        private LinearLayout coin_container;

        private void initView(View v) {
            coin_container = v.findViewById(R.id.coin_container);
            mobileNumberBtn = v.findViewById(R.id.mobile_number_btn);
            mobileNumberContainer = v.findViewById(R.id.mobile_number_container);
            OperatorTitle = v.findViewById(R.id.Operator_title);
            price = v.findViewById(R.id.price);
            operatorCoins = v.findViewById(R.id.operator_coins);
            operatorCoinsText = v.findViewById(R.id.operator_coins_text);
            select = v.findViewById(R.id.select);
            operatorIc = v.findViewById(R.id.operator_ic);
        }

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            initView(itemView);
        }
    }

    public OperatorAdapter(ArrayList<DingProviders> providers, DingService.TransferType transferType, int userCoins) {
        this.providers = providers;
        this.transferType = transferType;
        this.userCoins = userCoins;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.vh_operator_2, parent, false);
        return new MyHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        DingProviders provider = providers.get(position);
        // Top-up is the default; a transfer type outside the four switch cases keeps it.
        DingService service = provider.topUp;

        switch (transferType) {
            case TopUp:
                service = provider.topUp;
                break;
            case Data:
                service = provider.data;
                break;
            case Bundle:
                service = provider.bundle;
                break;
            case PIN:
                service = provider.pin;
                break;
        }

        holder.OperatorTitle.setText(provider.name);

        // With a balance of 120 and a service costing 100, the row is enabled and shows "120/100";
        // with a cost of 150 it is greyed out.
        if (userCoins >= service.coins) {
            provider.enabled = true;
            holder.select.setVisibility(View.VISIBLE);
            // enabled color
            holder.coin_container.setBackgroundColor(Color.parseColor("#A9023E"));
            holder.OperatorTitle.setTextColor(Color.parseColor("#A9023E"));
            // The logo is loaded the same way in both branches; only the color filter differs.
            Picasso.get().load(provider.logoUrl).placeholder(R.mipmap.unknown).into(holder.operatorIc);
            // A recycled holder may still carry the greyscale filter from a disabled row, so it is
            // cleared explicitly.
            holder.operatorIc.setColorFilter(null);
        } else {
            // non enabled color
            holder.coin_container.setBackgroundColor(Color.parseColor("#3B3B3B"));
            holder.OperatorTitle.setTextColor(Color.parseColor("#3B3B3B"));
            provider.enabled = false;
            holder.select.setVisibility(View.GONE);

            Picasso.get().load(provider.logoUrl).placeholder(R.mipmap.unknown).into(holder.operatorIc);
            ColorMatrix matrix = new ColorMatrix();
            // Zero saturation turns the logo into shades of grey while keeping its shape.
            matrix.setSaturation(0);
            ColorMatrixColorFilter cf = new ColorMatrixColorFilter(matrix);
            holder.operatorIc.setColorFilter(cf);
        }

        String coins = userCoins + "/" + service.coins;
        // Concatenating with an empty string turns the chosen service's clientReceive into text.
        holder.price.setText("" + service.clientReceive);
        holder.operatorCoins.setText(coins);

        // The check image is set even when the mark is hidden, so it is correct if the row later
        // becomes enabled.
        if (provider.selected) {
            holder.select.setImageResource(R.drawable.ic_check_55);
        } else {
            holder.select.setImageResource(R.drawable.ic_un_check_55);
        }

        holder.mobileNumberBtn.setOnClickListener(v -> {
                    if (provider.enabled) {
                        // clearSelection only resets flags, so the single notifyDataSetChanged
                        // after the new flag is set redraws every check mark.
                        clearSelection();
                        provider.selected = true;
                        notifyDataSetChanged();
                    // Reports the position captured when this row was bound, not the provider
                    // object.
                    if (getActionClickedListener() != null)
                        getActionClickedListener().onActionClick(position);
                    }
                }
        );
    }

    private ActionClickedListener actionClickedListener;

    public ActionClickedListener getActionClickedListener() {
        return actionClickedListener;
    }

    public void setActionClickedListener(ActionClickedListener actionClickedListener) {
        this.actionClickedListener = actionClickedListener;
    }

    /**
     * Resets the flags only; the caller is responsible for redrawing.
     */
    private void clearSelection() {
        for (int i = 0; i < providers.size(); i++) {
            providers.get(i).selected = false;
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return providers != null ? providers.size() : 0;
    }

    /**
     * Redrawing recomputes each provider's enabled flag against the new balance.
     */
    public void setUserCoins(int userCoins) {
        this.userCoins = userCoins;
        notifyDataSetChanged();
    }

    public int getUserCoins() {
        return userCoins;
    }


}
