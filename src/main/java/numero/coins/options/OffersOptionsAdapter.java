/*
 * Binds a list of OffersOptions to a RecyclerView, giving each option one inflated row whose
 * single button shows the option's title with its icon above. The hosting dialog hands in the list
 * and a listener. Tapping a row's button reports that row's position to the listener, and the
 * caller maps the index back into its own list.
 */
package numero.coins.options;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.linphone.R;

public class OffersOptionsAdapter extends RecyclerView.Adapter<OffersOptionsAdapter.MyHolder> {

    private ArrayList<OffersOptions> paymentOptions = new ArrayList<>();
    private ActionClickedListener actionClickedListener;

    public ArrayList<OffersOptions> getPaymentOptions() {
        return paymentOptions;
    }

    public void setPaymentOptions(ArrayList<OffersOptions> offersOptions) {
        this.paymentOptions = offersOptions;
    }

    public OffersOptionsAdapter(ArrayList<OffersOptions> paymentOptions) {
        this.paymentOptions = paymentOptions;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vh_offers_option, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        // The option is read through the getter, so a list swapped in by setPaymentOptions is the
        // one used. The position is within range because getItemCount reports that same list's
        // size.
        OffersOptions offersOptions = (getPaymentOptions().get(position));

        holder.playBtn.setText(offersOptions.title);
        // Only the top slot gets a drawable; the zeros leave the start, end and bottom slots
        // empty.
        holder.playBtn.setCompoundDrawablesRelativeWithIntrinsicBounds(0, offersOptions.icon, 0, 0);

        // The listener is fetched at click time, so one set after binding still receives clicks.
        // With no listener set, the tap is ignored.
        holder.playBtn.setOnClickListener(view -> {
            if (getActionClickedListener() != null) {
                getActionClickedListener().onActionClick(position);
            }
        });

    }

    public ActionClickedListener getActionClickedListener() {
        return actionClickedListener;
    }

    public void setActionClickedListener(ActionClickedListener actionClickedListener) {
        this.actionClickedListener = actionClickedListener;
    }

    @Override
    public int getItemCount() {
        return getPaymentOptions() != null ? getPaymentOptions().size() : 0;
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        private TextView playBtn;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            playBtn = itemView.findViewById(R.id.play_btn);
        }
    }
}
