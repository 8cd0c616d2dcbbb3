/*
 * Binds PaymentOption items to grid tiles and keeps a single selection among them. The selected
 * flag lives on the PaymentOption objects themselves, so the list handed in by PayOptionDialog
 * carries the selection, and getCurrentSelected reads it back by scanning. A tile click clears
 * every flag, marks the clicked item, redraws all tiles and then tells the OnSelectItemListener.
 */
package numero.velnovan.pakcages.details.options;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.linphone.R;

public class PayOptionsAdapter extends RecyclerView.Adapter<PayOptionsAdapter.MyHolder> {
    private ArrayList<PaymentOption> paymentOptions = new ArrayList<>();

    public ArrayList<PaymentOption> getPaymentOptions() {
        return paymentOptions;
    }

    /**
     * Replaces the list without notifying the RecyclerView, so the caller must trigger a refresh.
     */
    public void setPaymentOptions(ArrayList<PaymentOption> paymentOptions) {
        this.paymentOptions = paymentOptions;
    }

    public PayOptionsAdapter(ArrayList<PaymentOption> paymentOptions){
        this.paymentOptions=paymentOptions;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.vh_payment_option, parent, false);
        return new MyHolder(v);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        PaymentOption item = getPaymentOptions().get(position);
        // Label and top compound drawable come from the item's resource ids. The check icon
        // mirrors the stored selected flag, so a rebind after notifyDataSetChanged updates every
        // tile.
        holder.playBtn.setText(item.getNameResId());
        holder.playBtn.setCompoundDrawablesRelativeWithIntrinsicBounds(0, item.getResId(), 0, 0);
        if (item.isSelected())
            holder.select.setImageResource(R.drawable.ic_check_55);
        else
            holder.select.setImageResource(R.drawable.ic_un_check_55);
        // Clearing before marking keeps at most one item selected. A full refresh is needed
        // because the previously checked tile may sit anywhere in the list.
        holder.playBtn.setOnClickListener(view -> {
            clearSelection();
            item.setSelected(true);
            notifyDataSetChanged();
            if (getOnSelectItemListener() != null)
                getOnSelectItemListener().onItemSelected(item);
        });
    }

    private void clearSelection() {
        for (int i = 0; i < getPaymentOptions().size(); i++) {
            getPaymentOptions().get(i).setSelected(false);
        }
    }

    @Override
    public int getItemCount() {
        return getPaymentOptions() != null ? getPaymentOptions().size() : 0;
    }

    /**
     * Returns the first item flagged selected, or null before any tile has been clicked.
     */
    public PaymentOption getCurrentSelected() {
        for (int i = 0; i < getPaymentOptions().size(); i++) {
            if (getPaymentOptions().get(i).isSelected())
                return getPaymentOptions().get(i);
        }
        return null;
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        private TextView playBtn;
        private ImageView select;

        public MyHolder(View itemView) {
            super(itemView);
            playBtn = itemView.findViewById(R.id.play_btn);
            select = itemView.findViewById(R.id.select);
        }
    }

    private OnSelectItemListener onSelectItemListener;

    public OnSelectItemListener getOnSelectItemListener() {
        return onSelectItemListener;
    }

    public void setOnSelectItemListener(OnSelectItemListener onSelectItemListener) {
        this.onSelectItemListener = onSelectItemListener;
    }

    public interface OnSelectItemListener {
        void onItemSelected(PaymentOption paymentOption);
    }
}
